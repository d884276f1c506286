/*
 * Pair of callbacks for a primary and a secondary action.
 */
package app.listeners.fields;

public interface DetailActions {
    void onPrimaryAction();

    void onSecondaryAction();
}
