/*
 * Builds date-field state by reading the id, name, date and required flag from an ObroNixField,
 * paired with caller-supplied text. hasError and isFocused are initialized to false and never
 * change. No equals is defined, so instances compare by identity.
 */
package app.transaction.detail.ui;

import kotlin.jvm.internal.Intrinsics;
import app.obronix.field.ObroNixField;
import app.model.field.TimestampedAmount;

public final class ObroNixDateFieldUiModel implements TimestampedAmount {
    public final org.threeten.bp.LocalDate date;
    public final String fieldId;
    public final String fieldName;
    public final boolean hasError = false;
    public final boolean isFocused = false;
    public final boolean required;
    public final String text;

    public ObroNixDateFieldUiModel(ObroNixField obroNixField, String text) {
        Intrinsics.checkNotNullParameter(obroNixField, "field");
        String id = obroNixField.getId();
        String name = obroNixField.getName();
        org.threeten.bp.LocalDate date = obroNixField.getDate();
        boolean required = obroNixField.getRequired();
        // These checks run after all the getters, so a null id or name throws here. The date and
        // text may stay null.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        this.fieldId = id;
        this.fieldName = name;
        this.date = date;
        this.text = text;
        this.required = required;
    }

    @Override // app.model.field.TimestampedAmount
    public long getTimestampMillis() {
        // Uses the field id's hash, so models built from fields with the same id give the same
        // value.
        return (long) this.fieldId.hashCode();
    }

    @Override // app.model.field.TimestampedAmount
    public int getScale() {
        return 9;
    }
}
