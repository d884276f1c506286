/*
 * Turns a field's value and description into one display string, chosen by the enum constant.
 */
package app.obronix.field

enum class FieldDisplayFormat {
    VALUE,
    DESCRIPTION,
    VALUE_AND_DESCRIPTION,
    LOCKED_VALUE_AND_DESCRIPTION;

    fun format(value: String?, description: String?): String? {
        return when (this) {
            VALUE                      -> value
            DESCRIPTION                -> description
            VALUE_AND_DESCRIPTION      -> {
                // A blank part falls back to the other one, so "7" and "Seven" give "7 - Seven",
                // and "7" with a blank description gives "7".
                if (description.isNullOrBlank()) value else {
                    if (value.isNullOrBlank()) description else "$value - $description"
                }
            }
            // Nulls are not filtered here, so a null description renders as "null (7)".
            LOCKED_VALUE_AND_DESCRIPTION -> "$description ($value)"
        }
    }
}
