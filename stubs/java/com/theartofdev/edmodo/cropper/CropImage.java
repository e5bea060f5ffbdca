package com.theartofdev.edmodo.cropper;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Stand-in for android-image-cropper's CropImage helper (the library is not served here): only
 * toOvalBitmap, which the crop screen applies to an oval crop.
 */
public final class CropImage {
    private CropImage() {
    }

    /** A copy of the bitmap with everything outside the inscribed oval made transparent. */
    public static Bitmap toOvalBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawOval(new RectF(0, 0, width, height), paint);
        return output;
    }
}
