package app.editor.listener;

import android.graphics.Typeface;

/**
 * Font loading callback
 */
public interface FontListener {
    /**
     * Called when font is loaded
     */
    void onFontLoaded(Typeface font);
}
