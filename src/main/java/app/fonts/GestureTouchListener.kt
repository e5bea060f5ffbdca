package app.fonts

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import app.editor.listener.GestureListener

/**
 * Maps touch events to callbacks: down calls onTouchStart, up calls onTouchEnd, and other in-bounds
 * events call onTouchMove.
 */
internal class GestureTouchListener(private val gestureListener: GestureListener?) : View.OnTouchListener {
    private var lastBounds: Rect? = null

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        var result = true
        when {
            gestureListener == null -> result = false
            motionEvent.action == MotionEvent.ACTION_DOWN -> {
                // These bounds are in parent coordinates, so event x and y are offset by left and
                // top before the check.
                lastBounds = Rect(view.left, view.top, view.right, view.bottom)
                gestureListener.onTouchStart(view, motionEvent)
            }
            // The pointer left the bounds recorded on ACTION_DOWN.
            lastBounds != null && !lastBounds?.contains(
                view.left + motionEvent.x.toInt(),
                view.top + motionEvent.y.toInt()
            )!! -> {
                gestureListener.onTouchCancel(view, motionEvent)
                // The bounds check comes before ACTION_UP, so an up outside the bounds cancels and
                // never reaches onTouchEnd.
                result = false
            }

            motionEvent.action == MotionEvent.ACTION_UP -> {
                gestureListener.onTouchEnd(view, motionEvent)
            }
            else -> {
                gestureListener.onTouchMove(view, motionEvent)
            }
        }
        return result
    }
}
