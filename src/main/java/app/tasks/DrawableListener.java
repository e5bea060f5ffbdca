package app.tasks;

import android.graphics.drawable.Drawable;

/**
 * Two callbacks: the view was shown, and a new Drawable was set.
 */
public interface DrawableListener {
    void onShown();
    void onDrawableChanged(Drawable drawable);
}
