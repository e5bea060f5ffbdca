/*
 * Slides views horizontally with TranslateAnimation, using a default duration of 350 ms.
 * switchLayouts slides one view in over another and hides the other once the slide ends.
 * revertLayouts slides the front view out and restores the one beneath it. The delayed steps use a
 * Handler built with no arguments, which binds to the calling thread's looper, so callers must be
 * on a looper thread such as the main thread.
 */
package com.lanmeto.app.statushay.animation

import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

object SlideAnimator {
    fun switchLayouts(showLayout: View, hideLayout: View) {
        // The incoming view starts one hideLayout width to the right and slides to x offset 0, so
        // it covers exactly the view it replaces.
        val time = slideIn(showLayout, hideLayout.width.toFloat())
        Handler().postDelayed({ hideLayout.visibility = View.GONE }, time)
    }

    fun slideIn(view: View, fromXPos: Float): Long {
        val time: Long = 350
        return slideIn(view, fromXPos, time)
    }

    fun slideOut(view: View): Long {
        val time: Long = 350
        return slideOut(view, time)
    }

    fun slideIn(view: View, fromXPos: Float, time: Long): Long {
        view.visibility = View.VISIBLE
        view.bringToFront()
        // The x offset goes from fromXPos to 0, so the view ends at its laid-out position.
        val animation = TranslateAnimation(fromXPos, 0f, 0f, 0f)
        animation.duration = time
        // fillAfter keeps the final transform applied once the animation stops.
        animation.fillAfter = true
        view.startAnimation(animation)
        return time
    }

    fun slideOut(view: View, time: Long): Long {
        val animation: Animation = TranslateAnimation(0F, view.width.toFloat(), 0F, 0F)
        animation.duration = time
        animation.fillAfter = false
        view.startAnimation(animation)
        view.visibility = View.GONE
        return time
    }

    fun revertLayouts(lastShowLayout: View, lastHideLayout: View) {
        val time = slideOut(lastShowLayout)
        // The hidden layout is made visible right away so it shows beneath the view sliding out.
        // After the duration it is redrawn and raised above that view.
        lastHideLayout.visibility = View.VISIBLE
        Handler().postDelayed({
            lastHideLayout.invalidate()
            lastHideLayout.bringToFront()
        }, time)
    }
}
