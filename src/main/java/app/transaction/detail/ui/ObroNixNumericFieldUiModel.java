/*
 * Immutable state for a numeric input tied to an ObroNixField: id, name, current text, a length
 * limit, an error message, the required flag and a lastImeField flag. The field-based constructor
 * maps an ObroNixField onto the full constructor. equals and hashCode compare all seven fields, so
 * any edit produces a distinct value.
 */
package app.transaction.detail.ui;

import kotlin.jvm.internal.Intrinsics;
import app.obronix.field.ObroNixField;
import app.model.field.TimestampedAmount;

public final class ObroNixNumericFieldUiModel implements TimestampedAmount {
    public final String errorMessage;
    public final String fieldId;
    public final String fieldName;
    public final boolean lastImeField;
    public final int maxLength;
    public final boolean required;
    public final String text;

    /**
     * id, name and text must be non-null or the constructor throws. errorMessage may be null when
     * there is no error.
     */
    public ObroNixNumericFieldUiModel(String id, String name, String text, int maxLength, boolean lastImeField, String errorMessage, boolean required) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(text, "text");
        this.fieldId = id;
        this.fieldName = name;
        this.text = text;
        this.maxLength = maxLength;
        this.lastImeField = lastImeField;
        this.errorMessage = errorMessage;
        this.required = required;
    }

    public ObroNixNumericFieldUiModel(ObroNixField obroNixField, boolean lastImeField, String errorMessage) {
        // A null value becomes an empty string, so the non-null text check passes. getValue is
        // read twice, once for the test and once for the value.
        this(obroNixField.getId(), obroNixField.getName(), obroNixField.getValue() == null ? "" : obroNixField.getValue(), obroNixField.getMaxLength(), lastImeField, errorMessage, obroNixField.getRequired());
    }

    @Override // app.model.field.TimestampedAmount
    public long getTimestampMillis() {
        return (long) this.fieldId.hashCode();
    }

    @Override // app.model.field.TimestampedAmount
    public int getScale() {
        return 8;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ObroNixNumericFieldUiModel)) {
            return false;
        }
        ObroNixNumericFieldUiModel other = (ObroNixNumericFieldUiModel) obj;
        return Intrinsics.areEqual(this.fieldId, other.fieldId) && Intrinsics.areEqual(this.fieldName, other.fieldName) && Intrinsics.areEqual(this.text, other.text) && this.maxLength == other.maxLength && this.lastImeField == other.lastImeField && Intrinsics.areEqual(this.errorMessage, other.errorMessage) && this.required == other.required;
    }

    public int hashCode() {
        // Each step adds the next field and multiplies by 31, with int overflow wrapping.
        // maxLength passes through three multiplications, so raising it by 1 shifts the hash by
        // 31^3 = 29791 before wrapping. Booleans add 1 or 0, and a null error adds 0.
        int result = (((this.fieldId.hashCode() * 31 + this.fieldName.hashCode()) * 31 + this.text.hashCode()) * 31 + this.maxLength) * 31;
        result = (result + (this.lastImeField ? 1 : 0)) * 31;
        String error = this.errorMessage;
        result = (result + (error == null ? 0 : error.hashCode())) * 31;
        return result + (this.required ? 1 : 0);
    }

    public String toString() {
        // The labels read id= and name= even though the fields are fieldId and fieldName.
        StringBuilder builder = new StringBuilder("ObroNixNumericFieldUiModel(id=");
        builder.append(this.fieldId);
        builder.append(", name=");
        builder.append(this.fieldName);
        builder.append(", text=");
        builder.append(this.text);
        builder.append(", maxLength=");
        builder.append(this.maxLength);
        builder.append(", lastImeField=");
        builder.append(this.lastImeField);
        builder.append(", errorMessage=");
        builder.append((Object) this.errorMessage);
        builder.append(", required=");
        builder.append(this.required);
        builder.append(')');
        return builder.toString();
    }
}
