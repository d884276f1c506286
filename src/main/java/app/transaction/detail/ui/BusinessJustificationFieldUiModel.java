/*
 * Immutable state for the business-justification input: the entered text, whether it is required,
 * and an error message. New states come from copy, whose bit mask picks which fields carry over
 * from an existing model. equals and hashCode cover all three fields, so any change gives an
 * unequal state.
 */
package app.transaction.detail.ui;

import kotlin.jvm.internal.Intrinsics;
import app.model.field.TimestampedAmount;

public final class BusinessJustificationFieldUiModel implements TimestampedAmount {
    public final String businessJustification;
    public final String errorMessage;
    public final boolean isRequired;

    /**
     * Passes mask 7, so bits 1 and 2 are both set. The result has a null justification, isRequired
     * false and no error, and it hashes to 0.
     */
    public BusinessJustificationFieldUiModel() {
        this(null, false, null, 7);
    }

    public BusinessJustificationFieldUiModel(String businessJustification, boolean isRequired, String errorMessage) {
        this.businessJustification = businessJustification;
        this.isRequired = isRequired;
        this.errorMessage = errorMessage;
    }

    // Bits 1 and 2 of mask select the defaults; the error message is always null.
    public BusinessJustificationFieldUiModel(String businessJustification, boolean isRequired, String errorMessage, int mask) {
        this((mask & 1) != 0 ? null : businessJustification, (mask & 2) != 0 ? false : isRequired, null);
    }

    // Copies the model, keeping its own value for each field whose bit is set in mask.
    public static BusinessJustificationFieldUiModel copy(BusinessJustificationFieldUiModel model, String businessJustification, boolean isRequired, String errorMessage, int mask) {
        // Bit 1 covers the justification, bit 2 isRequired and bit 4 the error message. For
        // example, mask 3 keeps the model's text and flag and takes the passed error message.
        String newJustification = (mask & 1) != 0 ? model.businessJustification : businessJustification;
        boolean newRequired = (mask & 2) != 0 ? model.isRequired : isRequired;
        String newErrorMessage = (mask & 4) != 0 ? model.errorMessage : errorMessage;
        return new BusinessJustificationFieldUiModel(newJustification, newRequired, newErrorMessage);
    }

    @Override // app.model.field.TimestampedAmount
    public long getTimestampMillis() {
        // Returns a fixed value shared by every instance, as getScale does.
        return 18L;
    }

    @Override // app.model.field.TimestampedAmount
    public int getScale() {
        return 23;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BusinessJustificationFieldUiModel)) {
            return false;
        }
        BusinessJustificationFieldUiModel other = (BusinessJustificationFieldUiModel) obj;
        return Intrinsics.areEqual(this.businessJustification, other.businessJustification) && this.isRequired == other.isRequired && Intrinsics.areEqual(this.errorMessage, other.errorMessage);
    }

    public int hashCode() {
        String justification = this.businessJustification;
        // A null string contributes 0. For a null justification, isRequired true and no error, the
        // result is (0*31+1)*31+0 = 31.
        int errorHash = 0;
        int result = (justification == null ? 0 : justification.hashCode()) * 31;
        int requiredHash = this.isRequired ? 1 : 0;
        result = (result + requiredHash) * 31;
        String error = this.errorMessage;
        if (error != null) {
            errorHash = error.hashCode();
        }
        return result + errorHash;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("BusinessJustificationFieldUiModel(businessJustification=");
        builder.append((Object) this.businessJustification);
        builder.append(", isRequired=");
        builder.append(this.isRequired);
        builder.append(", errorMessage=");
        builder.append(this.errorMessage);
        builder.append(')');
        return builder.toString();
    }
}
