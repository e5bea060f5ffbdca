/*
 * A selectable text view that can draw its text with an outline. onDraw draws with the current
 * paint, then runs an optional stroke pass in strokeColor, and finally a fill pass in
 * textFillColor. setStroke and setTextFillColor only store values, which take effect on the next
 * draw. onSizeChanged records the latest width and height in public fields.
 */
package com.lanmeto.app.statusphotoeditor.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.lanmeto.app.statusphotoeditor.ui.widget.selectable.SelectableTextView;

public class StrokedTextView extends SelectableTextView {
    /**
     * A value of 0 skips the stroke pass in onDraw.
     */
    private float strokeWidth;
    private int strokeColor;
    private int textFillColor;
    public int viewWidth = 0;
    /**
     * Both sizes hold 0 until the first onSizeChanged call.
     */
    public int viewHeight = 0;

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // By default the stroke is white with width 0, so nothing is outlined, and the fill is
        // white.
        strokeColor = Color.WHITE;
        strokeWidth = 0;
        textFillColor = Color.WHITE;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public int getTextFillColor() {
        return textFillColor;
    }

    /**
     * @see android.widget.TextView#onDraw(android.graphics.Canvas)
     */
    @Override
    public void onDraw(Canvas canvas) {
        // This first pass uses whatever style and color the paint kept from the previous draw.
        super.onDraw(canvas);
        TextPaint tp = getPaint();
        if (strokeWidth != 0) {
            tp.setAntiAlias(true);
            tp.setStyle(Paint.Style.STROKE);
            tp.setStrokeJoin(Paint.Join.ROUND);
            tp.setStrokeMiter(0);
            setTextColor(strokeColor);
            tp.setStrokeWidth(strokeWidth);
            super.onDraw(canvas);
        }

        // The fill is drawn last so that it covers the inner half of the stroke, which is centered
        // on the glyph edges, and leaves an outline around the letters.
        tp.setStyle(Paint.Style.FILL);
        setTextColor(textFillColor);
        super.onDraw(canvas);
    }


    /**
     * @see android.widget.TextView#onSizeChanged(int, int, int, int)
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
        viewHeight = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setTextFillColor(int textFillColor) {
        this.textFillColor = textFillColor;

    }


    /**
     * Neither setter redraws the view, so the new width and color appear on the next draw.
     */
    public void setStroke(float strokeWidth, int textColor) {
        this.strokeWidth = strokeWidth;
        this.strokeColor = textColor;
    }

    public StrokedTextView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public StrokedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public StrokedTextView(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }
}
