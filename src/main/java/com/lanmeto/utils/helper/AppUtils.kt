package com.lanmeto.utils.helper

import android.app.Activity
import android.app.ProgressDialog

/**
 * The menu's helper: setup with the media file extensions, and one loading dialog at a time.
 */
class AppUtils private constructor() {
    @Suppress("DEPRECATION")
    private var loadingDialog: ProgressDialog? = null

    @Suppress("DEPRECATION")
    fun showLoading(activity: Activity, message: String) {
        hideLoading()
        loadingDialog = ProgressDialog.show(activity, null, message, true, false)
    }

    fun hideLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    companion object {
        private var instance: AppUtils? = null

        /** The media file extensions given at setup, without a leading dot. */
        var extensions: Array<out String> = emptyArray()
            private set

        @JvmStatic
        fun setup(activity: Activity, vararg extensions: String) {
            this.extensions = extensions
        }

        @JvmStatic
        fun getInstance(): AppUtils {
            if (instance == null) instance = AppUtils()
            return instance!!
        }
    }
}
