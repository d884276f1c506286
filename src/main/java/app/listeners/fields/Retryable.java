/*
 * Single retry callback, also merged into DetailView's contract.
 */
package app.listeners.fields;

public interface Retryable {
    void onRetry();
}
