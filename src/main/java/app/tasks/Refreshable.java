/*
 * Single-method contract for objects that can be told to refresh.
 */
package app.tasks;

public interface Refreshable {
    void refresh();
}
