/*
 * Keeps the crop window and all touch points in bitmap pixels, and rebuilds the view-to-bitmap
 * matrix on each draw and touch event. Unlike the library, it never zooms or pans: the whole image
 * always stays fitted in the view, and the window moves over it.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import java.io.InputStream;

/**
 * Stand-in for android-image-cropper's CropImageView (the library is not served here): a view
 * that shows a bitmap under a crop window (free or of a fixed aspect ratio, rectangle or oval),
 * lets the user move and resize the window, rotates the image, and crops the bitmap to the
 * window. Only the members the app calls. In a layout, {@code app:cropShape="oval"} picks the oval
 * window (the attribute is declared in res/values/attrs_viewstubs.xml).
 */
public class CropImageView extends View {

    public enum CropShape { RECTANGLE, OVAL }

    public enum Guidelines { OFF, ON_TOUCH, ON }

    /** How the image is fitted into the view: FIT_CENTER fills it, CENTER_INSIDE never enlarges. */
    public enum ScaleType { FIT_CENTER, CENTER_INSIDE }

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /** The outcome of a crop: the cropped bitmap, or the error that stopped it. */
    public static class CropResult {
        /**
         * Unlike the library's CropResult, this one carries only the bitmap and the error, with no
         * uri, crop rectangle or rotation.
         */
        private final Bitmap bitmap;
        private final Exception error;

        CropResult(Bitmap bitmap, Exception error) {
            this.bitmap = bitmap;
            this.error = error;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public Exception getError() {
            return error;
        }
    }

    private static final int MAX_LOAD_SIDE = 2048;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidePaint = new Paint();
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix imageMatrix = new Matrix();

    private Bitmap bitmap;
    /** The crop window, in bitmap pixels. */
    private final RectF cropRect = new RectF();

    /**
     * The library's ScaleType also has CENTER and CENTER_CROP; this one knows only FIT_CENTER and
     * CENTER_INSIDE.
     */
    private ScaleType scaleType = ScaleType.FIT_CENTER;
    private CropShape cropShape = CropShape.RECTANGLE;
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private boolean fixedAspectRatio;
    private boolean showCropOverlay = true;
    private boolean showProgressBar = true;
    private boolean autoZoomEnabled = true;
    private int maxZoom = 4;
    private boolean loading;

    private OnSetImageUriCompleteListener setImageUriListener;
    private OnCropImageCompleteListener cropImageListener;

    // touch state: which part of the window is dragged, and the last point in bitmap pixels
    private static final int DRAG_NONE = 0, DRAG_MOVE = 1, DRAG_CORNER = 2;
    private int dragMode = DRAG_NONE;
    private boolean dragLeft, dragTop;
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shadePaint.setColor(0xAA000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        guidePaint.setColor(0x99FFFFFF);
        guidePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        progressPaint.setColor(Color.WHITE);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        // Only cropShape is read from the layout here; the library's other crop attributes, such
        // as guidelines or aspect ratio, are ignored.
        if (attrs != null) {
            int shapeAttr = context.getResources()
                    .getIdentifier("cropShape", "attr", context.getPackageName());
            if (shapeAttr != 0) {
                TypedArray a = context.obtainStyledAttributes(attrs, new int[]{shapeAttr});
                cropShape = a.getInt(0, 0) == 1 ? CropShape.OVAL : CropShape.RECTANGLE;
                a.recycle();
            }
        }
    }

    // ---- settings ----

    public ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        invalidate();
    }

    public CropShape getCropShape() {
        return cropShape;
    }

    public void setCropShape(CropShape cropShape) {
        this.cropShape = cropShape;
        invalidate();
    }

    public Guidelines getGuidelines() {
        return guidelines;
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    public Pair<Integer, Integer> getAspectRatio() {
        return new Pair<>(aspectRatioX, aspectRatioY);
    }

    /** Sets the window's ratio (width : height) and fixes it; the window is recentred. */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        if (aspectRatioX <= 0 || aspectRatioY <= 0) {
            throw new IllegalArgumentException("Aspect ratio must be positive");
        }
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        this.fixedAspectRatio = true;
        resetCropRect();
    }

    public boolean isFixedAspectRatio() {
        return fixedAspectRatio;
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        if (this.fixedAspectRatio != fixedAspectRatio) {
            this.fixedAspectRatio = fixedAspectRatio;
            resetCropRect();
        }
    }

    public boolean isShowCropOverlay() {
        return showCropOverlay;
    }

    public void setShowCropOverlay(boolean showCropOverlay) {
        this.showCropOverlay = showCropOverlay;
        invalidate();
    }

    public boolean isShowProgressBar() {
        return showProgressBar;
    }

    public void setShowProgressBar(boolean showProgressBar) {
        this.showProgressBar = showProgressBar;
        invalidate();
    }

    public boolean isAutoZoomEnabled() {
        return autoZoomEnabled;
    }

    /** Kept and reported; this view always shows the whole image, so it never zooms. */
    public void setAutoZoomEnabled(boolean autoZoomEnabled) {
        this.autoZoomEnabled = autoZoomEnabled;
    }

    public int getMaxZoom() {
        return maxZoom;
    }

    public void setMaxZoom(int maxZoom) {
        if (maxZoom > 0) {
            this.maxZoom = maxZoom;
        }
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        this.setImageUriListener = listener;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        this.cropImageListener = listener;
    }

    // ---- image ----

    /**
     * Decodes the image off the main thread (scaled down to at most 2048 px a side) and shows it;
     * the set-image listener hears the outcome on the main thread.
     */
    public void setImageUriAsync(final Uri uri) {
        loading = true;
        invalidate();
        final Context context = getContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap decoded = null;
                Exception error = null;
                try {
                    decoded = decode(context, uri);
                } catch (Exception e) {
                    error = e;
                }
                final Bitmap result = decoded;
                final Exception failure = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loading = false;
                        if (result != null) {
                            setBitmap(result);
                        } else {
                            invalidate();
                        }
                        if (setImageUriListener != null) {
                            setImageUriListener.onSetImageUriComplete(CropImageView.this, uri, failure);
                        }
                    }
                });
            }
        }, "CropImageView-load").start();
    }

    /**
     * Unlike the library's loader, this applies no EXIF orientation, so a photo stored sideways
     * shows sideways. The sample size is only the power of two that brings both sides to 2048 or
     * less: a 5000 px side gives 4, which leaves 1250.
     */
    private static Bitmap decode(Context context, Uri uri) throws Exception {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            BitmapFactory.decodeStream(in, null, bounds);
        } finally {
            in.close();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (bounds.outWidth / options.inSampleSize > MAX_LOAD_SIDE
                || bounds.outHeight / options.inSampleSize > MAX_LOAD_SIDE) {
            options.inSampleSize *= 2;
        }
        in = context.getContentResolver().openInputStream(uri);
        try {
            Bitmap result = BitmapFactory.decodeStream(in, null, options);
            if (result == null) {
                throw new IllegalArgumentException("Cannot decode image: " + uri);
            }
            return result;
        } finally {
            in.close();
        }
    }

    private void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetCropRect();
    }

    /** Turns the image clockwise by the given degrees; the window is recentred. */
    public void rotateImage(int degrees) {
        if (bitmap == null || degrees % 360 == 0) {
            return;
        }
        Matrix rotation = new Matrix();
        rotation.setRotate(degrees);
        setBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotation, true));
    }

    /**
     * Places the window over the whole image when free, or as the largest window of the aspect
     * ratio centred on the image when fixed.
     */
    private void resetCropRect() {
        // The library insets its first window from the image edges by a padding ratio; here a free
        // window covers the whole image.
        if (bitmap != null) {
            float w = bitmap.getWidth();
            float h = bitmap.getHeight();
            if (fixedAspectRatio) {
                float ratio = (float) aspectRatioX / aspectRatioY;
                float cw = w;
                float ch = w / ratio;
                if (ch > h) {
                    ch = h;
                    cw = h * ratio;
                }
                cropRect.set((w - cw) / 2f, (h - ch) / 2f, (w + cw) / 2f, (h + ch) / 2f);
            } else {
                cropRect.set(0, 0, w, h);
            }
        }
        invalidate();
    }

    // ---- cropping ----

    /** The image under the crop window (a rectangle; an oval window crops its bounding box). */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        int left = Math.max(0, Math.round(cropRect.left));
        int top = Math.max(0, Math.round(cropRect.top));
        int right = Math.min(bitmap.getWidth(), Math.round(cropRect.right));
        int bottom = Math.min(bitmap.getHeight(), Math.round(cropRect.bottom));
        return Bitmap.createBitmap(bitmap, left, top, Math.max(1, right - left), Math.max(1, bottom - top));
    }

    /** Crops off the main thread; the crop-complete listener gets the result on the main thread. */
    public void getCroppedImageAsync() {
        loading = true;
        invalidate();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap cropped = null;
                Exception error = null;
                try {
                    cropped = getCroppedImage();
                    if (cropped == null) {
                        error = new IllegalStateException("No image to crop");
                    }
                } catch (Exception e) {
                    error = e;
                }
                final CropResult result = new CropResult(cropped, error);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loading = false;
                        invalidate();
                        if (cropImageListener != null) {
                            cropImageListener.onCropImageComplete(CropImageView.this, result);
                        }
                    }
                });
            }
        }, "CropImageView-crop").start();
    }

    // ---- drawing ----

    private void updateImageMatrix() {
        imageMatrix.reset();
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        if (scaleType == ScaleType.CENTER_INSIDE) {
            scale = Math.min(scale, 1f);
        }
        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f,
                (getHeight() - bitmap.getHeight() * scale) / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateImageMatrix();
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, imageMatrix, bitmapPaint);
            if (showCropOverlay) {
                RectF window = new RectF();
                imageMatrix.mapRect(window, cropRect);
                RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
                imageMatrix.mapRect(image);
                Path shade = new Path();
                shade.setFillType(Path.FillType.EVEN_ODD);
                shade.addRect(image, Path.Direction.CW);
                if (cropShape == CropShape.OVAL) {
                    shade.addOval(window, Path.Direction.CW);
                    canvas.drawPath(shade, shadePaint);
                    canvas.drawOval(window, borderPaint);
                } else {
                    shade.addRect(window, Path.Direction.CW);
                    canvas.drawPath(shade, shadePaint);
                    canvas.drawRect(window, borderPaint);
                }
                if (guidelines == Guidelines.ON || (guidelines == Guidelines.ON_TOUCH && dragMode != DRAG_NONE)) {
                    for (int i = 1; i < 3; i++) {
                        float x = window.left + window.width() * i / 3f;
                        float y = window.top + window.height() * i / 3f;
                        canvas.drawLine(x, window.top, x, window.bottom, guidePaint);
                        canvas.drawLine(window.left, y, window.right, y, guidePaint);
                    }
                }
            }
        }
        if (loading && showProgressBar) {
            // Drawn by hand as a spinning arc that keeps redrawing itself; the library shows a
            // ProgressBar widget instead.
            float r = Math.min(getWidth(), getHeight()) / 12f;
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            long t = System.currentTimeMillis() % 1000;
            canvas.drawArc(new RectF(cx - r, cy - r, cx + r, cy + r), t * 0.36f, 270, false, progressPaint);
            postInvalidateOnAnimation();
        }
    }

    // ---- touch: drag inside to move the window, drag near a corner to resize it ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || !showCropOverlay || !isEnabled()) {
            return false;
        }
        updateImageMatrix();
        Matrix inverse = new Matrix();
        imageMatrix.invert(inverse);
        float[] p = {event.getX(), event.getY()};
        inverse.mapPoints(p);
        float scale = imageMatrix.mapRadius(1f);
        float slop = 24 * getResources().getDisplayMetrics().density / (scale == 0 ? 1 : scale);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only the nearest corner or the interior can be dragged here; the library also
                // resizes the window from each edge.
                dragLeft = Math.abs(p[0] - cropRect.left) < Math.abs(p[0] - cropRect.right);
                dragTop = Math.abs(p[1] - cropRect.top) < Math.abs(p[1] - cropRect.bottom);
                float cornerX = dragLeft ? cropRect.left : cropRect.right;
                float cornerY = dragTop ? cropRect.top : cropRect.bottom;
                if (Math.abs(p[0] - cornerX) < slop && Math.abs(p[1] - cornerY) < slop) {
                    dragMode = DRAG_CORNER;
                } else if (cropRect.contains(p[0], p[1])) {
                    dragMode = DRAG_MOVE;
                } else {
                    return false;
                }
                lastX = p[0];
                lastY = p[1];
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == DRAG_MOVE) {
                    moveWindow(p[0] - lastX, p[1] - lastY);
                } else if (dragMode == DRAG_CORNER) {
                    resizeWindow(p[0], p[1], slop * 2);
                }
                lastX = p[0];
                lastY = p[1];
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = DRAG_NONE;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private void moveWindow(float dx, float dy) {
        dx = Math.max(-cropRect.left, Math.min(dx, bitmap.getWidth() - cropRect.right));
        dy = Math.max(-cropRect.top, Math.min(dy, bitmap.getHeight() - cropRect.bottom));
        cropRect.offset(dx, dy);
    }

    /** Moves the dragged corner to (x, y), keeping the opposite corner, the ratio when fixed and the image bounds. */
    private void resizeWindow(float x, float y, float minSide) {
        float anchorX = dragLeft ? cropRect.right : cropRect.left;
        float anchorY = dragTop ? cropRect.bottom : cropRect.top;
        float maxW = dragLeft ? anchorX : bitmap.getWidth() - anchorX;
        float maxH = dragTop ? anchorY : bitmap.getHeight() - anchorY;
        float w = Math.max(minSide, Math.min(Math.abs(x - anchorX), maxW));
        float h = Math.max(minSide, Math.min(Math.abs(y - anchorY), maxH));
        if (fixedAspectRatio) {
            float ratio = (float) aspectRatioX / aspectRatioY;
            h = w / ratio;
            if (h > maxH) {
                h = maxH;
                w = h * ratio;
            }
        }
        w = Math.min(w, maxW);
        h = Math.min(h, maxH);
        cropRect.set(dragLeft ? anchorX - w : anchorX, dragTop ? anchorY - h : anchorY,
                dragLeft ? anchorX : anchorX + w, dragTop ? anchorY : anchorY + h);
    }
}
