package com.lanmeto.app.statusphotoeditor.ui.activity

import android.content.DialogInterface

/**
 * Negative button of the rationale dialog; choosing it only closes the dialog.
 */
internal class NoOpDialogClickListener: DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
    }
}
