/*
 * Builds and shows AlertDialog message boxes with a positive and a negative button. showAlert
 * applies AlertDialogTheme directly and is always cancelable. showThemedAlert takes string
 * resource ids and a cancelable flag, and gives the dialog a black window background with no title
 * before showing it.
 */
package com.lanmeto.app.statusphotoeditor.ui.dialog

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import com.lanmeto.app.statushay.R

internal object AlertHelper {
	
	fun showAlert(activity: Activity?, messageId: Int, positiveText: String?, negativeText: String?,
	              positiveListener: DialogInterface.OnClickListener?, negativeListener: DialogInterface.OnClickListener?) {
		// activity must be non-null, or the !! throws NullPointerException before any dialog is
		// built.
		val builder = AlertDialog.Builder(activity!!, R.style.AlertDialogTheme)
		builder.setCancelable(true)
		builder.setMessage(messageId)
		builder.setPositiveButton(positiveText, positiveListener)
		builder.setNegativeButton(negativeText, negativeListener)
		builder.create().show()
	}
	
	fun showThemedAlert(activity: Activity?, messageId: Int,
	                    positiveId: Int, negativeId: Int,
	                    positiveListener: DialogInterface.OnClickListener?,
	                    negativeListener: DialogInterface.OnClickListener?, cancelable: Boolean) {
		
		var builder: AlertDialog.Builder? = AlertDialog.Builder(activity!!)
		
		// On API 16 and above, the first builder is replaced by one that wraps the activity in
		// AlertDialogTheme. Older versions keep the default theme.
		if (Build.VERSION.SDK_INT >= 16)
			builder = AlertDialog.Builder(ContextThemeWrapper(activity, R.style.AlertDialogTheme))
		
		// cancelable decides whether back or an outside tap dismisses the dialog.
		builder!!.setCancelable(cancelable)
		builder.setMessage(messageId)
		builder.setPositiveButton(positiveId, positiveListener)
		builder.setNegativeButton(negativeId, negativeListener)
		
		val alertDialog: AlertDialog = builder.create()
		
		alertDialog.applyDropColorAsBackground()
		alertDialog.show()
	}
	
	/**
	 * Runs between create and show, so the black background and the no-title request are in place
	 * before the dialog is displayed.
	 */
	private fun AlertDialog.applyDropColorAsBackground(){
		val window = window!!
		window.setBackgroundDrawable(ColorDrawable(Color.BLACK))
		requestWindowFeature(Window.FEATURE_NO_TITLE)
	}
	
}
