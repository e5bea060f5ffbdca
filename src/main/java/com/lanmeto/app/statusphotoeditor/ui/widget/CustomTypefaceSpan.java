/*
 * A text span that draws and measures text with one fixed Typeface. When the paint's current style
 * asks for bold or italic and the new typeface lacks it, the span imitates that style with fake
 * bold or a skew.
 */
package com.lanmeto.app.statusphotoeditor.ui.widget;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {
    private final Typeface typeface;

    public CustomTypefaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    private static void applyTypeface(Paint inPaint, Typeface nTypeFace) {
        Typeface oldTypeface = inPaint.getTypeface();
        int oldStyle = oldTypeface == null ? 0 : oldTypeface.getStyle();

        // These are the style bits the old paint had but the new typeface lacks. For example, an
        // old BOLD_ITALIC (3) with a new NORMAL (0) gives 3, so fake bold and the -0.25 skew are
        // both applied. With a new BOLD typeface, the result is 2 and only the skew is applied.
        int fake = oldStyle & ~nTypeFace.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            inPaint.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            inPaint.setTextSkewX(-0.25f);
        }

        inPaint.setTypeface(nTypeFace);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        applyTypeface(textPaint, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }
}
