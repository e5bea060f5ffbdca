/*
 * Static helpers for activities and views: permission alert dialogs built through AlertHelper,
 * .nomedia and media-scanner file chores, view screenshots, a locale check, touch-effect wiring
 * and the navigation bar height. The touch helpers wrap a GestureListener, either
 * ClickEffectTouchListener or ScaleDownTouchListener, in a GestureTouchListener and set it on the
 * view. That way press, move, cancel and release reach the effect, which passes only releases on
 * to the caller's TouchListener.
 */
package app.fonts

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.view.View
import app.editor.listener.GestureListener
import app.editor.listener.TouchListener
import com.lanmeto.libs.smalllib.utils.TLog
import com.lanmeto.app.statushay.R
import com.lanmeto.app.statusphotoeditor.ui.dialog.AlertHelper
import java.io.File
import java.io.IOException
import java.util.Locale

object AppUtils {

    /**
     * The Settings button opens this app's settings page and Cancel finishes the activity.
     */
    fun showPermissionDialog(activity: Activity) {
        showPermissionSettingsDialog(
            activity,
            SettingsClickListener(activity),
            FinishClickListener(activity)
        )
    }

    /**
     * The first listener is passed next to the "Settings" label and the second next to "Cancel",
     * in the order AlertHelper.showAlert takes them.
     */
    fun showPermissionSettingsDialog(
        activity: Activity,
        onClickListener: DialogInterface.OnClickListener,
        onClickListener2: DialogInterface.OnClickListener
    ) {
        AlertHelper.showAlert(
            activity,
            R.string.message_permission_denied_remember,
            "Settings",
            "Cancel",
            onClickListener,
            onClickListener2
        )
    }

    /**
     * Same as showPermissionSettingsDialog, but with a "Retry" label and the
     * message_permission_denied string.
     */
    fun showPermissionDeniedDialog(
        activity: Activity,
        onClickListener: DialogInterface.OnClickListener,
        onClickListener2: DialogInterface.OnClickListener
    ) {
        AlertHelper.showAlert(
            activity,
            R.string.message_permission_denied,
            "Retry",
            "Cancel",
            onClickListener,
            onClickListener2
        )
    }

    /**
     * Creates an empty .nomedia file in the given folder, which Android's media scanner takes as a
     * sign to skip that folder. Nothing happens if the marker already exists or the path is not an
     * existing directory, and an IOException is only logged under tag.
     */
    fun addNoMedia(file: File, tag: String) {
        val noMediaFolder = File(file.path + File.separator + ".nomedia")
        if (!noMediaFolder.exists() && file.exists() && file.isDirectory) {
            try {
                noMediaFolder.createNewFile()
            } catch (exp: IOException) {
                TLog.debug(tag, "ADD NOMEDIA FAILED: ${exp.message}")
            }
        }
    }

    /**
     * Compares only the language code of the default locale, so every region of vi matches.
     */
    fun isVietnamese(): Boolean {
        return getLanguage().equals("vi", ignoreCase = true)
    }

    /**
     * Sends the media-scanner broadcast for a single file so that it shows up in media apps. A
     * null filePath makes the File constructor throw NullPointerException before anything is sent.
     */
    fun scanMediaFile(context: Context, filePath: String?) {
        val scanIntent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
        val file = File(filePath)
        scanIntent.data = Uri.fromFile(file)
        context.sendBroadcast(scanIntent)
    }

    /**
     * Draws the view's background and then the view into a new ARGB_8888 bitmap of the view's
     * current size. createBitmap throws IllegalArgumentException for a zero width or height, for
     * example when the view has not been laid out yet, and in that case the method returns null.
     */
    fun takeScreenshot(view: View): Bitmap? {
        var screenshot: Bitmap? = null
        try {
            screenshot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(screenshot)
            val viewBackground = view.background
            if (viewBackground != null) {
                viewBackground.draw(canvas)
            } else {
                canvas.drawColor(Color.TRANSPARENT)
            }
            view.draw(canvas)
        } catch (ex: IllegalArgumentException) {
            screenshot = null
        }
        return screenshot
    }

    fun getLanguage(): String {
        return Locale.getDefault().language
    }

    fun setClickEffect(targetView: View?, touchListener: TouchListener?) {
        // Both effects go through GestureTouchListener; this one accepts a null view, and a null
        // view gets no listener.
        setTouchListener(targetView, ClickEffectTouchListener(targetView, touchListener))
    }

    /**
     * Unlike setClickEffect, this takes a non-null view, and a move inside the view sets the scale
     * back to full size.
     */
    fun setTouchEffect(targetView: View, touchListener: TouchListener?) {
        setTouchListener(targetView, ScaleDownTouchListener(targetView, touchListener))
    }

    /**
     * A null view is ignored. A null listener still installs a GestureTouchListener, which then
     * returns false for every event.
     */
    fun setTouchListener(targetView: View?, targetListener: GestureListener?) {
        targetView?.setOnTouchListener(GestureTouchListener(targetListener))
    }

    /**
     * Looks up the platform's navigation_bar_height dimension by name. getIdentifier returns 0
     * when the dimension does not exist, and that case gives 0. The result is the resource value
     * whether or not a bar is on screen.
     */
    fun getNavigationBarHeight(context: Context): Int {
        val resources = context.resources
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }
}
