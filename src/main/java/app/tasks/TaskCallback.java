/*
 * Callback that is handed a BatchTask once that task is ready.
 */
package app.tasks;

public interface TaskCallback {
    void onTaskReady(BatchTask task);
}
