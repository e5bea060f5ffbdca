/*
 * A TextView that turns each completed tap into a click and then runs a callback set from code, so
 * touch handling, performClick and the stored callback form one chain.
 */
package com.lanmeto.libs.smalllib.component

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

class CustomTextView : AppCompatTextView {
    private var clickAction: (() -> Unit)? = null

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null) : super(
        context, attributeSet
    )

    fun initPerformClickEvent(action: () -> Unit) {
        clickAction = action
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        super.onTouchEvent(event)
        // Returning true for ACTION_DOWN keeps the gesture routed to this view so ACTION_UP
        // arrives; every other action returns false whatever super returned.
        return when (event?.action) {
            MotionEvent.ACTION_DOWN -> true
            MotionEvent.ACTION_UP -> {
                performClick()
                true
            }
            else -> false
        }
    }

    override fun performClick(): Boolean {
        super.performClick()
        clickAction?.invoke()

        return true
    }
}
