package app.tasks;

/**
 * One piece of work in a BatchTask: run() off the main thread, then complete() on it once the
 * whole batch has run; cancel() and cancel(result) instead when the batch is cancelled.
 */
public interface BatchItem {
    void run();

    void complete();

    void cancel();

    void cancel(Boolean result);
}
