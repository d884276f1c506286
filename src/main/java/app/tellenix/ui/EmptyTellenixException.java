/*
 * Checked exception with a fixed message and no cause or extra fields.
 */
package app.tellenix.ui;

public final class EmptyTellenixException extends Exception {
    public EmptyTellenixException() {
        super("Empty Tellenix Exception");
    }
}
