/*
 * Single-method callback that delivers one Event object to its receiver.
 */
package app.callbacks;

import app.gallery.model.Event;

public interface ItemCallback {
    void onEvent(Event event);
}
