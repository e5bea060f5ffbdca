/*
 * Holds a fixed list of preset text looks and applies one to a StrokedTextView. The constructor
 * fills styles with StyleSettings objects in a set order. The companion apply function strips
 * foreground colour spans from the view's text, then sets the fill colour, the stroke and, for a
 * nonzero offset, a shadow from one entry's getters. Each TextStyles builds its own list, so
 * instances share no state.
 */
package com.lanmeto.app.statusphotoeditor.ui.styles

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import com.lanmeto.app.statusphotoeditor.ui.activity.PhotoEditorNative
import com.lanmeto.app.statusphotoeditor.ui.widget.StrokedTextView

/**
 * Preset text styles. Each entry sets text colour, stroke width and colour, shadow colour and
 * shadow offset.
 */
class TextStyles(context: Context?) {
    /**
     * The list is filled once in init and never cleared here. An entry's position is its index, so
     * inserting or reordering entries shifts every later index.
     */
    val styles = ArrayList<StyleSettings>()

    /**
     * Each block below creates a new StyleSettings, sets all five values and appends it, so the
     * list ends with 21 entries.
     */
    init {
        // Stroke width and shadow offset are whole numbers here, and apply converts them to Float,
        // so a width of 2 becomes 2f.
        var settings = StyleSettings()
        settings.setTextColor(Color.WHITE)
        settings.setStrokeWidth(2)
        settings.setStrokeColor(Color.BLUE)
        settings.setShadowColor(Color.BLACK)
        settings.setShadowOffset(3)
        styles.add(settings)

        settings = StyleSettings()
        settings.setTextColor(Color.RED)
        settings.setStrokeWidth(2)
        settings.setStrokeColor(Color.BLUE)
        settings.setShadowColor(Color.YELLOW)
        settings.setShadowOffset(3)
        styles.add(settings)

        settings = StyleSettings()
        settings.setTextColor(Color.RED)
        settings.setStrokeWidth(2)
        settings.setStrokeColor(Color.RED)
        settings.setShadowColor(Color.BLACK)
        settings.setShadowOffset(3)
        styles.add(settings)

        settings = StyleSettings()
        settings.setTextColor(Color.YELLOW)
        settings.setStrokeWidth(2)
        settings.setStrokeColor(Color.BLUE)
        settings.setShadowColor(Color.BLACK)
        settings.setShadowOffset(3)
        styles.add(settings)

        settings = StyleSettings()
        settings.setTextColor(Color.RED)
        settings.setStrokeWidth(2)
        settings.setStrokeColor(Color.CYAN)
        settings.setShadowColor(Color.YELLOW)
        settings.setShadowOffset(3)
        styles.add(settings)

        settings = StyleSettings()
        settings.setTextColor(Color.RED)
        settings.setStrokeWidth(2)
        settings.setStrokeColor(Color.BLUE)
        settings.setShadowColor(Color.YELLOW)
        settings.setShadowOffset(3)
        styles.add(settings)

        // Color.rgb always yields full alpha, so every preset colour in this list is opaque.
        settings = StyleSettings()
        settings.setTextColor(Color.rgb(0xe5, 0xe5, 0xe5))
        settings.setStrokeWidth(0)
        settings.setStrokeColor(Color.WHITE)
        settings.setShadowColor(Color.BLACK)
        settings.setShadowOffset(3)
        styles.add(settings)

        settings = StyleSettings()
        settings.setTextColor(Color.rgb(0xff, 0x6c, 0))
        settings.setStrokeWidth(1)
        settings.setStrokeColor(Color.rgb(0x33, 0, 0))
        settings.setShadowColor(Color.BLACK)
        settings.setShadowOffset(3)
        styles.add(settings)

        settings = StyleSettings()
        settings.setTextColor(Color.rgb(0xff, 0xf6, 0))
        settings.setStrokeWidth(1)
        settings.setStrokeColor(Color.rgb(0x33, 0, 0))
        settings.setShadowColor(Color.BLACK)
        settings.setShadowOffset(3)
        styles.add(settings)

        settings = StyleSettings()
        settings.setTextColor(Color.rgb(0xe4, 0x40, 0))
        settings.setStrokeWidth(1)
        settings.setStrokeColor(Color.rgb(0x33, 0, 0))
        settings.setShadowColor(Color.WHITE)
        settings.setShadowOffset(3)
        styles.add(settings)

        // apply passes the offset as both dx and dy, so this offset of 7 puts the shadow 7 right
        // and 7 down, blurred with radius 5.
        settings = StyleSettings()
        settings.setTextColor(Color.WHITE)
        settings.setStrokeWidth(3)
        settings.setStrokeColor(Color.rgb(0xff, 0, 0))
        settings.setShadowColor(Color.BLACK)
        settings.setShadowOffset(7)
        styles.add(settings)

        settings = StyleSettings()
        settings.setTextColor(Color.RED)
        settings.setStrokeWidth(3)
        settings.setStrokeColor(Color.rgb(0xff, 0xff, 0xff))
        settings.setShadowColor(Color.BLACK)
        settings.setShadowOffset(7)
        styles.add(settings)

        settings = StyleSettings()
        settings.setTextColor(Color.rgb(0x9d, 0xf1, 0xa1))
        settings.setStrokeWidth(2)
        settings.setStrokeColor(Color.rgb(0x2b, 0xc2, 0x52))
        settings.setShadowColor(Color.BLACK)
        settings.setShadowOffset(2)
        styles.add(settings)

        settings = StyleSettings()
        settings.setTextColor(Color.rgb(0xff, 0x87, 0x1a))
        settings.setStrokeWidth(2)
        settings.setStrokeColor(Color.rgb(0xbd, 0x5b, 0x01))
        settings.setShadowColor(Color.BLACK)
        settings.setShadowOffset(2)
        styles.add(settings)

        settings = StyleSettings()
        settings.setTextColor(Color.rgb(0x7a, 0xc1, 0xff))
        settings.setStrokeWidth(2)
        settings.setStrokeColor(Color.rgb(0, 0x4e, 0x95))
        settings.setShadowColor(Color.BLACK)
        settings.setShadowOffset(3)
        styles.add(settings)

        // An offset of 0 makes apply skip setShadowLayer, so this entry and the three after it
        // keep whatever shadow the view already has.
        settings = StyleSettings()
        settings.setTextColor(Color.rgb(0xe4, 0x67, 0x15))
        settings.setStrokeWidth(2)
        settings.setStrokeColor(Color.WHITE)
        settings.setShadowColor(Color.BLACK)
        settings.setShadowOffset(0)
        styles.add(settings)

        settings = StyleSettings()
        settings.setTextColor(Color.rgb(0xff, 0xff, 0xff))
        settings.setStrokeWidth(4)
        settings.setStrokeColor(Color.BLACK)
        settings.setShadowColor(Color.BLACK)
        settings.setShadowOffset(0)
        styles.add(settings)

        settings = StyleSettings()
        settings.setTextColor(Color.rgb(0xda, 0x1d, 0x83))
        settings.setStrokeWidth(3)
        settings.setStrokeColor(Color.WHITE)
        settings.setShadowColor(Color.BLACK)
        settings.setShadowOffset(0)
        styles.add(settings)
        settings = StyleSettings()
        settings.setTextColor(Color.rgb(0xdb, 0x47, 0x19))
        settings.setStrokeWidth(3)
        settings.setStrokeColor(Color.WHITE)
        settings.setShadowColor(Color.BLACK)
        settings.setShadowOffset(0)
        styles.add(settings)
        // 0xa is an offset of 10, the largest in the list.
        settings = StyleSettings()
        settings.setTextColor(Color.rgb(0xfb, 0, 0))
        settings.setStrokeWidth(0)
        settings.setStrokeColor(Color.WHITE)
        settings.setShadowColor(Color.BLACK)
        settings.setShadowOffset(0xa)
        styles.add(settings)
        settings = StyleSettings()
        settings.setTextColor(Color.WHITE)
        settings.setStrokeWidth(3)
        settings.setStrokeColor(Color.rgb(0xa8, 0, 0xff))
        settings.setShadowColor(Color.BLACK)
        settings.setShadowOffset(8)
        styles.add(settings)
    }

    companion object {
        /**
         * Applies one StyleSettings to tv by reading its getters. The style is not stored, so a
         * later call with another style overwrites the fill and the stroke.
         */
        fun apply(
            activity: PhotoEditorNative?,
            tv: StrokedTextView,
            style: StyleSettings
        ) {
            // Copies the current text into a SpannableString so spans can be removed. getSpans
            // over 0 to length finds every ForegroundColorSpan, while other span types stay in
            // place.
            val s = SpannableString(tv.text)
            val spans = s.getSpans(0, s.length, ForegroundColorSpan::class.java)
            // getSpans returns an array, so removing spans inside this loop does not disturb the
            // iteration.
            for (span in spans) {
                s.removeSpan(span)
            }
            // The cleaned copy replaces the view's text before the colours are set, so no
            // per-character colour remains to override the fill.
            tv.setText(s)
            tv.setTextFillColor(style.getTextColor())
            tv.setStroke(style.getStrokeWidth().toFloat(), style.getStrokeColor())
            // The shadow uses blur radius 5 and the same offset on both axes, so offset 3 gives 3f
            // right and 3f down. With offset 0 the call is skipped, not reset.
            if (style.getShadowOffset() != 0) tv.setShadowLayer(
                5f,
                style.getShadowOffset().toFloat(),
                style.getShadowOffset().toFloat(),
                style.getShadowColor()
            )
        }
    }
}
