/*
 * Single-method callback for reporting a timeout to its owner.
 */
package app.dialog;

public interface TimeoutListener {
    void onTimeout();
}
