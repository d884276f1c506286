/*
 * Immutable row state for one split in a list: id, title, description, a formatted amount and its
 * content description, percentage, position index, divider visibility and an optional inline
 * error. Every text field except inlineError must be non-null. The no-argument constructor fills
 * them with empty strings, index 0 and no error. equals and hashCode cover all nine fields, so any
 * change yields an unequal row.
 */
package app.transaction.detail.ui;

import kotlin.jvm.internal.Intrinsics;
import app.model.field.TimestampedAmount;

public final class SplitListItemUiModel implements TimestampedAmount {
    public final String amount;
    public final String amountContentDescription;
    public final String description;
    public final boolean hideBottomDivider;
    public final String inlineError;
    public final int index;
    public final String itemId;
    public final String percentage;
    public final String title;

    /**
     * Throws on a null id, title, description, amount, amountContentDescription or percentage.
     * inlineError is the only nullable value.
     */
    public SplitListItemUiModel(String id, String title, String description, String amount, String amountContentDescription, boolean hideBottomDivider, String percentage, int index, String inlineError) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(amount, "amount");
        Intrinsics.checkNotNullParameter(amountContentDescription, "amountContentDescription");
        Intrinsics.checkNotNullParameter(percentage, "percentage");
        this.itemId = id;
        this.title = title;
        this.description = description;
        this.amount = amount;
        this.amountContentDescription = amountContentDescription;
        this.hideBottomDivider = hideBottomDivider;
        this.percentage = percentage;
        this.index = index;
        this.inlineError = inlineError;
    }

    @Override // app.model.field.TimestampedAmount
    public long getTimestampMillis() {
        // Returns itemId's hash widened to long; the id cannot be null here, so no fallback is
        // needed.
        return (long) this.itemId.hashCode();
    }

    @Override // app.model.field.TimestampedAmount
    public int getScale() {
        return 14;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SplitListItemUiModel)) {
            return false;
        }
        SplitListItemUiModel other = (SplitListItemUiModel) obj;
        return Intrinsics.areEqual(this.itemId, other.itemId) && Intrinsics.areEqual(this.title, other.title) && Intrinsics.areEqual(this.description, other.description) && Intrinsics.areEqual(this.amount, other.amount) && Intrinsics.areEqual(this.amountContentDescription, other.amountContentDescription) && this.hideBottomDivider == other.hideBottomDivider && Intrinsics.areEqual(this.percentage, other.percentage) && this.index == other.index && Intrinsics.areEqual(this.inlineError, other.inlineError);
    }

    public int hashCode() {
        // Each step adds a field and multiplies by 31, with booleans adding 1 or 0 and a null
        // error adding 0. The default instance, with empty strings, false, 0 and null, hashes to 0
        // because "".hashCode() is 0.
        int result = this.itemId.hashCode() * 31;
        result = (result + this.title.hashCode()) * 31;
        result = (result + this.description.hashCode()) * 31;
        result = (result + this.amount.hashCode()) * 31;
        result = (result + this.amountContentDescription.hashCode()) * 31;
        result = (result + (this.hideBottomDivider ? 1 : 0)) * 31;
        // The percentage is added and multiplied by 31, then index is added and multiplied again,
        // so index is weighted by 31 once before the error term.
        result = ((result + this.percentage.hashCode()) * 31 + this.index) * 31;
        String error = this.inlineError;
        return result + (error == null ? 0 : error.hashCode());
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("SplitListItemUiModel(id=");
        builder.append(this.itemId);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", description=");
        builder.append(this.description);
        builder.append(", amount=");
        builder.append(this.amount);
        builder.append(", amountContentDescription=");
        builder.append(this.amountContentDescription);
        builder.append(", hideBottomDivider=");
        builder.append(this.hideBottomDivider);
        builder.append(", percentage=");
        builder.append(this.percentage);
        builder.append(", index=");
        builder.append(this.index);
        builder.append(", inlineError=");
        builder.append(this.inlineError);
        builder.append(')');
        return builder.toString();
    }

    public SplitListItemUiModel() {
        // Empty strings satisfy the main constructor's non-null checks. The index starts at 0 and
        // the bottom divider is not hidden.
        this("", "", "", "", "", false, "", 0, null);
    }
}
