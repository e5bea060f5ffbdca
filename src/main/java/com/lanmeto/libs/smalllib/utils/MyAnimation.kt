/*
 * Slides views in from the right or out to the right, swaps between two layouts with those slides,
 * and collapses or expands a view by animating its layout height. The slide helpers return their
 * duration, so goToLayout and backFromLayout can post a delayed visibility or z-order change once
 * the slide ends. Those posts use a no-argument Handler, which needs the calling thread to have a
 * Looper, in practice the main thread. collapse and expand run for one millisecond per dp of
 * height.
 */
package com.lanmeto.libs.smalllib.utils

import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.view.animation.TranslateAnimation

object MyAnimation {

  @JvmOverloads
  fun slideToLeft(view: View, fromX: Float, duration: Long = 350): Long {

    view.visibility = View.VISIBLE
    view.bringToFront()

    val animate = TranslateAnimation(
        fromX,       // fromXDelta
        0f,                 // toXDelta
        0f,                 // fromYDelta
        0f)                  // toYDelta
    animate.duration = duration
    // fillAfter keeps the view at its end position after the animation finishes.
    animate.fillAfter = true

    view.startAnimation(animate)
    return duration
  }

  @JvmOverloads
  fun slideToRight(view: View, duration: Long = 350): Long {
    val animate = TranslateAnimation(
        0f,                 // fromXDelta
        view.width.toFloat(),// toXDelta
        0f,                 // fromYDelta
        0f)                  // toYDelta
    animate.duration = duration
    animate.fillAfter = false
    view.startAnimation(animate)
    // The view becomes GONE as soon as the slide starts, not when it ends.
    view.visibility = View.GONE

    return duration
  }

  fun goToLayout(showLayout: View, hideLayout: View) {
    // The shown view starts offset by the hidden view's width, for example 1080 px, so it slides
    // in over it. The hidden view goes GONE only after the 350 ms default.
    val locDuration = MyAnimation.slideToLeft(showLayout, hideLayout.width.toFloat())
    Handler().postDelayed(
        {
          hideLayout.visibility = View.GONE
        }, locDuration
    )
  }

  fun backFromLayoutNow(lastShowLayout: View, lastHideLayout: View) {
    // A duration of 0 makes the slide-out effectively instant before the other layout reappears.
    MyAnimation.slideToRight(lastShowLayout, 0)
    lastHideLayout.visibility = View.VISIBLE
  }

  fun backFromLayout(lastShowLayout: View, lastHideLayout: View) {
    val locDuration = MyAnimation.slideToRight(lastShowLayout)
    lastHideLayout.visibility = View.VISIBLE
    Handler().postDelayed(
        {
          lastHideLayout.invalidate()
          lastHideLayout.bringToFront()
        }, locDuration
    )

  }

  fun showAndHide(showLayout: View, hideLayout: View) {
    showLayout.visibility = View.VISIBLE
    hideLayout.visibility = View.GONE
  }

  fun collapse(v: View) {
    val initHeight = v.height
    val animation = object : Animation() {
      override fun willChangeBounds(): Boolean = true

      override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        // On the last frame the view is hidden instead of being set to height 0, so its layout
        // height keeps the last reduced value.
        if (interpolatedTime == 1f) {
          v.visibility = View.GONE
        } else {
          with(v.layoutParams) {
            // For example, initHeight 300 at interpolatedTime 0.5 gives 150.
            height = initHeight - (initHeight * interpolatedTime).toInt()
            v.requestLayout()
          }
        }
      }
    }

    // Pixels divided by density gives dp, which is used as milliseconds: 600 px at density 2.0
    // runs 300 ms.
    animation.duration = (initHeight / v.context.resources.displayMetrics.density).toLong()
    v.startAnimation(animation)
  }

  fun expand(v: View) {
    v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    val initHeight = v.measuredHeight

    // The height is set to 1, not 0, before showing, so the view starts almost closed.
    v.layoutParams.height = 1
    v.visibility = View.VISIBLE

    val animation = object : Animation() {

      override fun willChangeBounds(): Boolean = true

      override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        with(v) {
          // The last frame restores WRAP_CONTENT, so later content changes can still resize the
          // view.
          layoutParams.height = if (interpolatedTime == 1f)
            ViewGroup.LayoutParams.WRAP_CONTENT
          else
            (initHeight * interpolatedTime).toInt()
          requestLayout()
        }
      }
    }

    // Same 1 ms per dp as collapse; if the measured height is 0, the duration is 0.
    animation.duration = (initHeight / v.context.resources.displayMetrics.density).toLong()
    v.startAnimation(animation)
  }
}
