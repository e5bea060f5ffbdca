package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the com.xiaopo.flying sticker library's StickerView (not served here): a
 * FrameLayout that draws stickers over its children. Touch a sticker to select it and drag it;
 * two fingers scale and turn it; the round "x" at its first corner removes it. Locked, it ignores
 * touches and shows no selection.
 */
public class StickerView extends FrameLayout {
    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float iconRadius;

    private Sticker currentSticker;
    private boolean locked;
    private boolean hideSelection;

    // touch state
    private final Matrix downMatrix = new Matrix();
    private float downX, downY;
    private float downDistance, downAngle, midX, midY;
    private boolean pinching;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        iconRadius = 12 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.WHITE);
        iconPaint.setColor(0xFFE53935);
        iconMarkPaint.setColor(Color.WHITE);
        iconMarkPaint.setStrokeWidth(2 * density);
    }

    /** Adds the sticker centred on the view, fitted into half its size, and selects it. */
    public StickerView addSticker(Sticker sticker) {
        float viewW = getWidth() > 0 ? getWidth() : sticker.getWidth() * 2f;
        float viewH = getHeight() > 0 ? getHeight() : sticker.getHeight() * 2f;
        float scale = Math.min(viewW / 2f / sticker.getWidth(), viewH / 2f / sticker.getHeight());
        Matrix m = sticker.getMatrix();
        m.reset();
        m.postScale(scale, scale);
        m.postTranslate((viewW - sticker.getWidth() * scale) / 2f, (viewH - sticker.getHeight() * scale) / 2f);
        stickers.add(sticker);
        currentSticker = sticker;
        invalidate();
        return this;
    }

    public boolean removeCurrentSticker() {
        return remove(currentSticker);
    }

    public boolean remove(Sticker sticker) {
        if (sticker == null || !stickers.remove(sticker)) {
            return false;
        }
        if (currentSticker == sticker) {
            currentSticker = null;
        }
        invalidate();
        return true;
    }

    public void removeAllStickers() {
        stickers.clear();
        currentSticker = null;
        invalidate();
    }

    public int getStickerCount() {
        return stickers.size();
    }

    public boolean isLocked() {
        return locked;
    }

    public StickerView setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
        return this;
    }

    /** The view as drawn (children and stickers) without the selection frame. */
    public Bitmap createBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        hideSelection = true;
        try {
            draw(new Canvas(bitmap));
        } finally {
            hideSelection = false;
        }
        return bitmap;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        // Only a delete mark is drawn, at the sticker's first mapped corner, and scaling and
        // turning come only from a two-finger gesture; the library's StickerView by default also
        // puts zoom and flip icons on other corners of the selected sticker.
        if (currentSticker != null && !locked && !hideSelection) {
            float[] c = currentSticker.getMappedCorners();
            for (int i = 0; i < 4; i++) {
                int j = (i + 1) % 4;
                canvas.drawLine(c[2 * i], c[2 * i + 1], c[2 * j], c[2 * j + 1], borderPaint);
            }
            float r = iconRadius;
            canvas.drawCircle(c[0], c[1], r, iconPaint);
            float d = r * 0.45f;
            canvas.drawLine(c[0] - d, c[1] - d, c[0] + d, c[1] + d, iconMarkPaint);
            canvas.drawLine(c[0] - d, c[1] + d, c[0] + d, c[1] - d, iconMarkPaint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (locked || ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return super.onInterceptTouchEvent(ev);
        }
        return onDeleteIcon(ev.getX(), ev.getY()) || findStickerAt(ev.getX(), ev.getY()) != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (onDeleteIcon(event.getX(), event.getY())) {
                    removeCurrentSticker();
                    return true;
                }
                currentSticker = findStickerAt(event.getX(), event.getY());
                invalidate();
                if (currentSticker == null) {
                    return false;
                }
                // the touched sticker comes to the top
                stickers.remove(currentSticker);
                stickers.add(currentSticker);
                downMatrix.set(currentSticker.getMatrix());
                downX = event.getX();
                downY = event.getY();
                pinching = false;
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (currentSticker != null && event.getPointerCount() == 2) {
                    downMatrix.set(currentSticker.getMatrix());
                    downDistance = distance(event);
                    downAngle = angle(event);
                    midX = (event.getX(0) + event.getX(1)) / 2f;
                    midY = (event.getY(0) + event.getY(1)) / 2f;
                    pinching = downDistance > 0;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentSticker == null) {
                    return true;
                }
                Matrix m = currentSticker.getMatrix();
                m.set(downMatrix);
                if (pinching && event.getPointerCount() >= 2) {
                    float scale = distance(event) / downDistance;
                    m.postScale(scale, scale, midX, midY);
                    m.postRotate(angle(event) - downAngle, midX, midY);
                } else if (!pinching) {
                    m.postTranslate(event.getX() - downX, event.getY() - downY);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                if (currentSticker != null) {
                    // carry on dragging with the finger that stays
                    int stay = event.getActionIndex() == 0 ? 1 : 0;
                    downMatrix.set(currentSticker.getMatrix());
                    downX = event.getX(stay);
                    downY = event.getY(stay);
                    pinching = false;
                }
                return true;
            default:
                return true;
        }
    }

    private boolean onDeleteIcon(float x, float y) {
        if (currentSticker == null) {
            return false;
        }
        float[] c = currentSticker.getMappedCorners();
        float dx = x - c[0];
        float dy = y - c[1];
        return dx * dx + dy * dy <= iconRadius * iconRadius * 2.25f;
    }

    private Sticker findStickerAt(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private static float distance(MotionEvent e) {
        float dx = e.getX(0) - e.getX(1);
        float dy = e.getY(0) - e.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private static float angle(MotionEvent e) {
        return (float) Math.toDegrees(Math.atan2(e.getY(0) - e.getY(1), e.getX(0) - e.getX(1)));
    }
}
