/*
 * Lists the kinds of input a field can hold.
 */
package app.obronix.field

enum class FieldType {
    ALPHANUMERIC,
    NUMERIC,
    DATE,
    DROPDOWN;
}
