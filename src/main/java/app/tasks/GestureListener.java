/*
 * Receives each stage of a touch gesture: down, move, up and cancel.
 */
package app.tasks;

import android.view.MotionEvent;
import android.view.View;

public interface GestureListener {
    void onDown(View view, MotionEvent event);
    void onMove(View view, MotionEvent event);
    void onUp(View view, MotionEvent event);
    void onCancelGesture(View view, MotionEvent event);
}
