/*
 * A dialog that prompts the user to update: "update now" opens the host app's own package through
 * Utils, and "later" closes the dialog.
 */
package com.lanmeto.libs.smalllib.component

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.widget.Button
import com.lanmeto.libs.smalllib.R
import com.lanmeto.libs.smalllib.utils.Utils

class NewAppVersionDialog(private val activity: Activity) : Dialog(activity) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window: Window? = window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.new_app_version_dialog_layout)

        // Does not dismiss the dialog; only the later button closes it from here.
        findViewById<Button>(R.id.btnUpdateNow).setOnClickListener {
            val packageName = activity.getPackageName()
            Utils.runAppOrOpenCHPlay(activity, packageName, false)
        }

        findViewById<Button>(R.id.btnUpdateLater).setOnClickListener {
            dismiss()
        }
    }

    /**
     * show and dismiss both do nothing once the activity is finishing, so the dialog window is not
     * touched while the activity is being torn down.
     */
    override fun show() {
        if (!activity.isFinishing) {
            super.show()
        }
    }

    override fun dismiss() {
        if (!activity.isFinishing) {
            super.dismiss()
        }
    }
}
