package app.tasks;

import android.graphics.drawable.Drawable;

/**
 * Two callbacks: the image failed to load, and a new Drawable is ready.
 */
public interface DrawableListener {
    void onLoadFailed();
    void onDrawableChanged(Drawable drawable);
}
