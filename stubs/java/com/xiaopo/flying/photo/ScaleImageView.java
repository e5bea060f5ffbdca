package com.xiaopo.flying.photo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * Stand-in for the com.xiaopo.flying photo library's ScaleImageView (not served here): an
 * ImageView that shows its whole image and, where its size is left open, takes the image's
 * aspect ratio within the room it is given.
 */
public class ScaleImageView extends ImageView {

    public ScaleImageView(Context context) {
        this(context, null);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        float ratio = (float) d.getIntrinsicWidth() / d.getIntrinsicHeight();
        int wMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int hMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int w = View.MeasureSpec.getSize(widthMeasureSpec);
        int h = View.MeasureSpec.getSize(heightMeasureSpec);
        if (wMode == View.MeasureSpec.UNSPECIFIED) {
            w = d.getIntrinsicWidth();
        }
        if (hMode == View.MeasureSpec.UNSPECIFIED) {
            h = d.getIntrinsicHeight();
        }
        if (wMode == View.MeasureSpec.EXACTLY && hMode == View.MeasureSpec.EXACTLY) {
            setMeasuredDimension(w, h);
        } else if (wMode == View.MeasureSpec.EXACTLY) {
            setMeasuredDimension(w, clamp(Math.round(w / ratio), h, hMode));
        } else if (hMode == View.MeasureSpec.EXACTLY) {
            setMeasuredDimension(clamp(Math.round(h * ratio), w, wMode), h);
        } else {
            // fit the image's ratio into the room on both sides
            int fitW = Math.min(w, Math.round(h * ratio));
            setMeasuredDimension(fitW, Math.round(fitW / ratio));
        }
    }

    private static int clamp(int wanted, int room, int mode) {
        return mode == View.MeasureSpec.AT_MOST ? Math.min(wanted, room) : wanted;
    }
}
