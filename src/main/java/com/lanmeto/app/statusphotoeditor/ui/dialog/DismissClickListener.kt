/*
 * A shared, stateless click listener that dismisses the dialog its button belongs to.
 */
package com.lanmeto.app.statusphotoeditor.ui.dialog

import android.content.DialogInterface

object DismissClickListener :DialogInterface.OnClickListener{
	override fun onClick(dialogInterface: DialogInterface, which: Int) {
		dialogInterface.dismiss()
	}
}
