/*
 * Dismisses the given dialog whenever the view it is set on is clicked.
 */
package com.lanmeto.app.statusphotoeditor.ui.activity

import android.app.Dialog
import android.view.View

class DismissClickListener(dialog:Dialog) : View.OnClickListener {
    private val dialog : Dialog = dialog
    override fun onClick(v: View?){
        dialog.dismiss()
    }
}
