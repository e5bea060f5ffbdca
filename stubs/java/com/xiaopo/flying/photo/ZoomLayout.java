package com.xiaopo.flying.photo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the com.xiaopo.flying photo library's ZoomLayout (not served here): a FrameLayout
 * that zooms its children about its centre, step by step between 1x and 4x, and can reset.
 * The zoom is applied as each child's scale, so touches on the children still land right.
 */
public class ZoomLayout extends FrameLayout {
    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 4f;
    private static final float STEP = 1.25f;
    private float zoom = MIN_ZOOM;

    public ZoomLayout(Context context) {
        super(context);
    }

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void zoomIn() {
        setZoom(zoom * STEP);
    }

    public void zoomOut() {
        setZoom(zoom / STEP);
    }

    public void reset() {
        setZoom(MIN_ZOOM);
    }

    public float getZoom() {
        return zoom;
    }

    private void setZoom(float value) {
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, value));
        for (int i = 0; i < getChildCount(); i++) {
            applyZoom(getChildAt(i));
        }
    }

    private void applyZoom(View child) {
        child.setPivotX(getWidth() / 2f - child.getLeft());
        child.setPivotY(getHeight() / 2f - child.getTop());
        child.setScaleX(zoom);
        child.setScaleY(zoom);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            applyZoom(getChildAt(i));
        }
    }
}
