/*
 * Copies text-field state out of an ObroNixField: its id, name, current value, length limit and
 * required flag, plus a caller-supplied lastImeField flag and error message. The class is not
 * final and defines no equals, so instances compare by identity.
 */
package app.transaction.detail.ui;

import kotlin.jvm.internal.Intrinsics;
import app.obronix.field.ObroNixField;
import app.model.field.TimestampedAmount;

public class ObroNixTextFieldUiModel implements TimestampedAmount {
    public final String errorMessage;
    public final String fieldId;
    public final String fieldName;
    public final String fieldText;
    public final boolean lastImeField;
    public final int maxLength;
    public final boolean required;

    public ObroNixTextFieldUiModel(ObroNixField obroNixField, boolean lastImeField, String errorMessage) {
        Intrinsics.checkNotNullParameter(obroNixField, "field");
        String id = obroNixField.getId();
        String name = obroNixField.getName();
        String text = obroNixField.getValue();
        // A missing value is stored as an empty string, so fieldText is never null.
        if (text == null) {
            text = "";
        }
        int maxLength = obroNixField.getMaxLength();
        boolean required = obroNixField.getRequired();
        // A null id or name from the field throws here, after all the getters have been read.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(text, "text");
        this.fieldId = id;
        this.fieldName = name;
        this.fieldText = text;
        this.maxLength = maxLength;
        this.lastImeField = lastImeField;
        this.errorMessage = errorMessage;
        this.required = required;
    }

    @Override // app.model.field.TimestampedAmount
    public long getTimestampMillis() {
        // Returns the hash of the field id, so two models for the same field return the same
        // value.
        return (long) this.fieldId.hashCode();
    }

    @Override // app.model.field.TimestampedAmount
    public int getScale() {
        return 7;
    }
}
