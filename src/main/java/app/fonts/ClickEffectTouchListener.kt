/*
 * A press effect for a view. Through GestureTouchListener, the view shrinks to 90% on touch start
 * and returns to full size on cancel or end, and only end passes the event on to the optional
 * TouchListener.
 */
package app.fonts

import android.view.MotionEvent
import android.view.View
import app.editor.listener.GestureListener
import app.editor.listener.TouchListener

/**
 * Like ScaleDownTouchListener, but onTouchMove leaves the scale alone, and a null targetView
 * makes scaling a no-op.
 */
internal class ClickEffectTouchListener(private val targetView: View?, private val touchListener: TouchListener?) : GestureListener {
    private fun setScale(scale: Float) {
        targetView?.scaleX = scale
        targetView?.scaleY = scale
    }

    override fun onTouchCancel(view: View, motionEvent: MotionEvent) {
        setScale(1f)
    }

    /**
     * Left empty, so the view stays shrunk while the finger moves within the recorded bounds.
     */
    override fun onTouchMove(view: View, motionEvent: MotionEvent) {}

    override fun onTouchEnd(view: View, motionEvent: MotionEvent) {
        setScale(1f)
        touchListener?.onTouch(view, motionEvent)
    }

    override fun onTouchStart(view: View, motionEvent: MotionEvent) {
        setScale(0.9f)
    }
}
