/*
 * Asks whether to save the edited photo, with save, cancel and discard buttons tied to the
 * PhotoEditorNative activity. The builder is prepared once in init, and show creates a new dialog
 * from it on each call.
 */
package com.lanmeto.app.statusphotoeditor.ui.dialog

import android.content.DialogInterface
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lanmeto.app.statushay.R
import com.lanmeto.app.statusphotoeditor.ui.activity.PhotoEditorNative

class SaveConfirmDialog constructor(val activity: PhotoEditorNative?) {
	
	private var builder: MaterialAlertDialogBuilder? = null
	private var themeResId = -1
	
	init {
		setupDialog()
	}
	
	
	private fun setupDialog() {
		
		// themeResId is still -1 when init runs, so the builder uses the activity's default theme.
		// activity must be non-null.
		builder = if (themeResId != -1) {
			MaterialAlertDialogBuilder(activity!!, themeResId)
		} else {
			MaterialAlertDialogBuilder(activity!!)
		}
		
		builder!!.apply {
			setCancelable(true)
			setMessage(R.string.message_confirm_save)
			setPositiveButton(R.string.text_button_save, object : DialogInterface.OnClickListener {
				override fun onClick(dialogInterface: DialogInterface, which: Int) {
					// The dialog is dismissed before savePhoto runs, and in the discard button
					// before finish closes the activity.
					dialogInterface.dismiss()
					activity.savePhoto()
				}
			})
			setNeutralButton(R.string.text_button_cancel_dialog_confirm, DismissClickListener)
			setNegativeButton(R.string.text_button_discard_photo, object : DialogInterface.OnClickListener {
				override fun onClick(dialogInterface: DialogInterface, which: Int) {
					dialogInterface.dismiss()
					activity.finish()
				}
			})
		}
	}
	
	
	fun show() {
		builder?.show()
	}
	
}
