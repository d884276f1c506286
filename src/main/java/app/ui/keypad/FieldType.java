/*
 * Selects the keypad dialog's input view by ordinal: AMOUNT 0, NUMERIC 1.
 */
package app.ui.keypad;

public enum FieldType {
    AMOUNT,
    NUMERIC
}
