/*
 * Captures read-only display state for an ObroNixField: its id, name and required flag, the value
 * the caller passes as selected, and formatted display text. The field's own display format
 * produces that text from the field's value and value description.
 */
package app.transaction.detail.ui;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import app.obronix.field.ObroNixField;
import app.model.field.TimestampedAmount;

public final class ObroNixDisplayFieldUiModel implements TimestampedAmount {
    public final String displayText;
    public final String fieldId;
    public final String fieldName;
    public final String selectedValue;
    public final boolean required;

    public ObroNixDisplayFieldUiModel(ObroNixField obroNixField, String selectedValue) {
        Intrinsics.checkNotNullParameter(obroNixField, "field");
        String id = obroNixField.getId();
        String name = obroNixField.getName();
        String displayText = null;
        String value = obroNixField.getValue();
        // A null, empty or whitespace-only value leaves displayText null and skips the formatter.
        // For example, a value of "  " gives null.
        if (!(value == null || StringsKt.isBlank(value))) {
            displayText = obroNixField.getFieldDisplayFormat().format(obroNixField.getValue(), obroNixField.getValueDescription());
        }
        boolean required = obroNixField.getRequired();
        // These checks come after the format call, so a null id is reported only once formatting
        // has already run.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        this.fieldId = id;
        this.fieldName = name;
        this.displayText = displayText;
        this.selectedValue = selectedValue;
        this.required = required;
    }

    @Override // app.model.field.TimestampedAmount
    public long getTimestampMillis() {
        return (long) this.fieldId.hashCode();
    }

    @Override // app.model.field.TimestampedAmount
    public int getScale() {
        return 6;
    }
}
