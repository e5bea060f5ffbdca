/*
 * Releasable object that can also be finished on request.
 */
package app.tasks;

public interface Finishable extends Releasable {
    void finish();
}
