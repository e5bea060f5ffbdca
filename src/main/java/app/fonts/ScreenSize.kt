/*
 * Singleton holding the display's width and height in pixels; both stay 0 until updateScreenSize
 * reads the default display metrics of the given activity.
 */
package app.fonts

import android.app.Activity
import android.util.DisplayMetrics

/**
 * Initial screen size
 */
object ScreenSize {

    var screenWidth = 0
        private set
    var screenHeight = 0
        private set

    fun updateScreenSize(activity: Activity) {
        val wm = activity.windowManager
        val d = wm.defaultDisplay
        val metrics = DisplayMetrics()
        d.getMetrics(metrics)
        screenWidth = metrics.widthPixels
        screenHeight = metrics.heightPixels
    }
}
