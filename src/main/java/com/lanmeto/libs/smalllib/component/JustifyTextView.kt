/*
 * Draws the text line by line itself, spreading the characters of each full line across the view
 * width. onDraw follows the framework layout's line breaks and moves a shared baseline field down
 * by a computed line height for each line. It hands each line that can be justified to
 * drawJustifiedLine, which reads that baseline and the width stored in viewWidth. The last line
 * and lines ending in a newline are drawn as they are.
 */
package com.lanmeto.libs.smalllib.component

import android.content.Context
import android.graphics.Canvas
import android.text.StaticLayout
import android.util.AttributeSet
import android.widget.TextView

class JustifyTextView(context: Context, attrs: AttributeSet) : TextView(context, attrs) {
    companion object {
        val TWO_CHINESE_BLANK = "  ";
    }

    private var baseline = 0
    private var viewWidth = 0

    private fun drawJustifiedLine(
        canvas: Canvas,
        lineStart: Int,
        line: String,
        lineWidth: Float
    ) {
        // x moves forward by each glyph's width plus a fixed gap; a leading indent or pair of
        // U+3000 spaces is drawn first, with no gap.
        var xPos = 0f
        var string = line

        // Draw indent
        if (isIndentedLine(lineStart, line)) {
            val indentWidth = StaticLayout.getDesiredWidth(TWO_CHINESE_BLANK, paint)
            canvas.drawText(TWO_CHINESE_BLANK, 0f, baseline.toFloat(), paint)
            xPos += indentWidth
            // The two indent characters are dropped so the loop below does not draw them again.
            string = string.substring(2)
        }
        var startIndex = 0
        if (string.length > 2 && string[0] == '\u3000' && string[1] == '\u3000') {
            val subStr = string.substring(0, 2)
            val widths = StaticLayout.getDesiredWidth(subStr, paint)
            canvas.drawText(subStr, xPos, baseline.toFloat(), paint)
            xPos += widths
            startIndex = 2
        }
        val len = string.length
        // The spare width is shared among the gaps, counted over the whole remaining string:
        // viewWidth 300, lineWidth 280 and 11 characters give d = 20 / 10 = 2 px.
        val d =
            (viewWidth - lineWidth) / (len - 1).toFloat()
        // Draw each character
        for (i in startIndex until len) {

            // measure text width
            val c = string[i].toString()
            val cw = StaticLayout.getDesiredWidth(c, paint)

            // draw text to xPos, baseline
            canvas.drawText(c, xPos, baseline.toFloat(), paint)

            // increase x position for next char
            xPos += cw + d
        }
    }

    override fun onDraw(canvas: Canvas) {
        val paint = paint
        paint.color = currentTextColor
        paint.drawableState = drawableState
        viewWidth = measuredWidth
        val text = this.text.toString()
        // The first baseline sits one text size below the top of the view, with no padding offset.
        baseline = 0
        baseline += textSize.toInt()
        val layout = layout
        if (layout != null) {
            val fm = paint.fontMetrics
            // Line height is ceil(descent - ascent) scaled by the layout spacing: ascent -20,
            // descent 6, multiplier 1.0 and add 4 give 26 + 4 = 30 px.
            val lineHeight = ((kotlin.math.ceil(fm.descent - fm.ascent.toDouble()).toInt()
                    * layout.spacingMultiplier) + layout.spacingAdd).toInt()
            val layoutLineCount = layout.lineCount
            for (i in 0 until layoutLineCount) {
                val lineStart = layout.getLineStart(i)
                val lineEnd = layout.getLineEnd(i)
                // The width of the line's characters at natural spacing, which drawJustifiedLine
                // uses to compute the gap.
                val lineWidth =
                    StaticLayout.getDesiredWidth(text, lineStart, lineEnd, getPaint())
                val line = text.substring(lineStart, lineEnd)
                // The last line of the text is drawn as it is, like a line ending with a newline.
                if (i < layoutLineCount - 1 && shouldJustify(line)) {
                    drawJustifiedLine(canvas, lineStart, line, lineWidth)
                } else {
                    canvas.drawText(line, 0f, baseline.toFloat(), paint)
                }
                baseline += lineHeight
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    private fun isIndentedLine(lineStart: Int, s: String): Boolean {
        // Matches only strings longer than three characters that start with two ASCII spaces.
        return s.length > 3 && s[0] == ' ' && s[1] == ' '
    }

    // Lines ending with a newline are drawn without justification
    private fun shouldJustify(s: String): Boolean {
        return s.isNotEmpty() && s[s.length - 1] != '\n'
    }
}
