/*
 * Draws its text as an outline in one colour with a fill in another on top. setStroke and
 * setTextFillColor only store values; onDraw reads them on the next draw and runs a stroke pass
 * and then a fill pass through the view's own text paint.
 */
package com.lanmeto.app.statusphotoeditor.ui.styles

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class StylesTextView : AppCompatTextView {
    var strokeWidth = 0f
        private set
    private var strokeColor = Color.WHITE
    private var textColor = Color.WHITE

    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs, defStyleAttr)
    }

    /**
     * Defaults are a zero stroke width and opaque white for both colours.
     */
    private fun init(context: Context?, attrs: AttributeSet?, defStyle: Int) {
        strokeColor = Color.WHITE
        strokeWidth = 0f
        textColor = Color.WHITE
    }

    /**
     * The stroke pass runs before the fill pass so the fill covers the inner half of the outline.
     * The paint ends in FILL style with the fill colour, which is the state the next draw's first
     * super.onDraw starts from.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val textPaint = paint
        textPaint.isAntiAlias = true
        textPaint.style = Paint.Style.STROKE
        textPaint.strokeJoin = Paint.Join.ROUND
        textPaint.strokeMiter = 0f
        setTextColor(strokeColor)
        textPaint.strokeWidth = strokeWidth
        super.onDraw(canvas)
        textPaint.style = Paint.Style.FILL
        setTextColor(textColor)
        super.onDraw(canvas)
    }

    fun setStroke(width: Float, color: Int) {
        strokeWidth = width
        strokeColor = color
    }

    fun setTextFillColor(textColor: Int) {
        this.textColor = textColor
    }
}
