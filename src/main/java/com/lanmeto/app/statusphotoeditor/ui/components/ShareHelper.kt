/*
 * Sends an image to one chosen messaging or social app through an ACTION_SEND intent wrapped in a
 * system chooser. Each share method first calls disableFileUriExposure so file URIs can pass
 * between apps on API 24 and up. It then puts the image in EXTRA_STREAM, pins the intent to one
 * app package and starts the chooser. Four of the six methods add a caption linking this app's
 * store page, and the SMS method asks the device for its default SMS app instead of using a fixed
 * package. If starting the chooser throws ActivityNotFoundException, the exception is caught and
 * shown to the user as a toast.
 */
package com.lanmeto.app.statusphotoeditor.ui.components

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.StrictMode
import android.provider.Settings
import android.provider.Telephony
import com.lanmeto.libs.smalllib.utils.TLog
import app.init.ToastUtils
import com.lanmeto.app.statushay.R

/**
 * Holds no state, so one instance can serve any number of shares.
 */
class ShareHelper {
    /**
     * lite picks the lightweight client package instead of the full one; the rest of the intent is
     * the same either way.
     */
    fun shareToFacebook(activity: Activity, path: String, lite: Boolean) {
        disableFileUriExposure()
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "image/*"
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path))
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                "Some text you would like to share..."
            )
            // setPackage narrows the chooser to that one app, so no other share targets are
            // offered.
            if (lite) shareIntent.setPackage("com.facebook.lite") else shareIntent.setPackage("com.facebook.katana")
            activity.startActivity(Intent.createChooser(shareIntent, "Share photo to Facebook"))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            ToastUtils.showToast("Please install Facebook app to use this function!")
        }
    }

    /**
     * Targets whatever app the device reports as its default for SMS, so no fixed package is named
     * here.
     */
    fun shareToSms(activity: Activity, path: String) {
        disableFileUriExposure()
        try {
            TLog.debug("Share", "PATH FILE: $path")
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.setPackage(getDefaultSmsPackage(activity))
            val studioName = activity.getString(R.string.app_name)
            // The store link is built from this app's own package name, so package a.b gives
            // ...details?id=a.b, and it is joined after the app name to make the caption.
            val storeUrl = "https://play.google.com/store/apps/details?id=" + activity.packageName
            // SMS apps read the caption from sms_body while other receivers read EXTRA_TEXT, so
            // the same text goes into both extras.
            shareIntent.putExtra(
                "sms_body",
                "Created by " + studioName + " :" + storeUrl
            )
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                "Created by " + studioName + " :" + storeUrl
            )
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path))
            shareIntent.setType("image/*")
            // Assigning flags replaces any flags already on the intent rather than adding to them.
            shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(Intent.createChooser(shareIntent, "Share photo to SMS"))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            ToastUtils.showToast("Please install SMS app to use this function!")
        }
    }

    /**
     * Uses the same caption and image as the SMS share, but pins a fixed package and sends no
     * sms_body extra.
     */
    fun shareToTwitter(activity: Activity, path: String) {
        disableFileUriExposure()
        try {
            TLog.debug("Share", "PATH FILE: $path")
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.setPackage("com.twitter.android")
            val studioName = activity.getString(R.string.app_name)
            val storeUrl = "https://play.google.com/store/apps/details?id=" + activity.packageName
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                "Created by " + studioName + " :" + storeUrl
            )
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path))
            shareIntent.setType("image/*")
            shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(Intent.createChooser(shareIntent, "Share Photo to Twitter"))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            ToastUtils.showToast("Please install Twitter to use this function!")
        }
    }

    /**
     * Identical to the Twitter share apart from the target package and the message texts.
     */
    fun shareToZalo(activity: Activity, path: String) {
        disableFileUriExposure()
        try {
            TLog.debug("Share", "PATH FILE: $path")
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.setPackage("com.zing.zalo")
            val studioName = activity.getString(R.string.app_name)
            val storeUrl = "https://play.google.com/store/apps/details?id=" + activity.packageName
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                "Created by " + studioName + " :" + storeUrl
            )
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path))
            shareIntent.setType("image/*")
            shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(Intent.createChooser(shareIntent, "Share photo to Zalo"))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            ToastUtils.showToast("Please install ZALO to use this function!")
        }
    }

    /**
     * Like shareToFacebook, this sends placeholder text instead of the store-link caption.
     */
    fun shareToInstagram(activity: Activity, path: String?) {
        disableFileUriExposure()
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "image/*"
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path))
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                "Some text you would like to share..."
            )
            shareIntent.setPackage("com.instagram.android")
            activity.startActivity(Intent.createChooser(shareIntent, "Share photo to Instagram"))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            ToastUtils.showToast("Please install Instagram app to use this function!")
        }
    }

    /**
     * lite switches between the lightweight and the full messenger package; everything else
     * matches the Twitter share.
     */
    fun shareToFacebookMessenger(activity: Activity, path: String, lite: Boolean) {
        disableFileUriExposure()
        try {
            TLog.debug("Share", "PATH FILE: $path")
            val shareIntent = Intent(Intent.ACTION_SEND)
            val packageName: String
            packageName =
                if (lite) "com.facebook.mlite" else "com.facebook.orca"
            shareIntent.setPackage(packageName)
            val studioName = activity.getString(R.string.app_name)
            val storeUrl = "https://play.google.com/store/apps/details?id=" + activity.packageName
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                "Created by " + studioName + " :" + storeUrl
            )
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path))
            shareIntent.setType("image/*")
            shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(
                Intent.createChooser(
                    shareIntent,
                    "Share photo to Facebook Messenger"
                )
            )
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            ToastUtils.showToast("Please install FB Messenger to use this function!")
        }
    }

    /**
     * From API 19 the platform reports the default SMS app. Below that, the package comes from a
     * secure setting resolved through its launch intent. A device with no SMS app gives null, and
     * setPackage(null) leaves the share open to every app.
     */
    private fun getDefaultSmsPackage(context: Context): String? {
        return if (Build.VERSION.SDK_INT >= 19) {
            Telephony.Sms.getDefaultSmsPackage(context)
        } else {
            // Below API 19 the stored package name is turned into its launch intent, and the
            // package of the activity that intent resolves to is what gets returned.
            val defaultSmsApp = Settings.Secure.getString(
                context.contentResolver, "sms_default_application"
            )
            val pm = context.applicationContext.packageManager
            val smsIntent = pm.getLaunchIntentForPackage(defaultSmsApp)
            val info = smsIntent?.let {
                pm.resolveActivity(
                    it,
                    0
                )
            }
            // Any missing link in the chain (no resolved activity, no activityInfo or no package
            // name) gives an empty string rather than null.
            if (info == null) "" else (if (info.activityInfo == null) "" else (if (info.activityInfo.packageName == null) "" else info.activityInfo.packageName))
        }
    }

    /**
     * Every share method calls this first, so that a file URI in EXTRA_STREAM does not stop the
     * share on API 24 and up.
     */
    fun disableFileUriExposure() {
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                // The method is found by name through reflection and invoked with a null receiver
                // because it is static. Any failure is only printed, and the share goes on anyway.
                val method = StrictMode::class.java.getMethod("disableDeathOnFileUriExposure")
                method.invoke(null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
