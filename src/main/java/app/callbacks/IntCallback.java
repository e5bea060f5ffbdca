/*
 * Single-method callback that hands one int value to its receiver.
 */
package app.callbacks;

public interface IntCallback {
    void onValue(int value);
}
