package app.editor.listener;

import android.view.MotionEvent;
import android.view.View;

/**
 * Gesture handling listener
 */
public interface GestureListener {
    /**
     * Called on gesture move
     */
    void onTouchMove(View view, MotionEvent event);
    /**
     * Called on gesture end
     */
    void onTouchEnd(View view, MotionEvent event);
    /**
     * Called on gesture start
     */
    void onTouchStart(View view, MotionEvent event);
    /**
     * Called on gesture cancel
     */
    void onTouchCancel(View view, MotionEvent event);
}
