/*
 * Single-method contract for objects that can be asked to release.
 */
package app.tasks;

public interface Releasable {
    void release();
}
