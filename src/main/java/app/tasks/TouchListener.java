/*
 * Receives each touch event together with the view it occurred on.
 */
package app.tasks;

import android.view.MotionEvent;
import android.view.View;

public interface TouchListener {
    void onTouch(View view, MotionEvent event);
}
