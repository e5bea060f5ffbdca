/*
 * Callback reporting that an action finished and whether it succeeded.
 */
package app.tasks;

public interface ActionListener {
    void onDone();

    void onResult(boolean success);
}
