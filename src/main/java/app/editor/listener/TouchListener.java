package app.editor.listener;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch interaction listener
 */
public interface TouchListener {
    /**
     * Called on touch event
     */
    void onTouch(View view, MotionEvent event);
}
