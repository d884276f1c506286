/*
 * Wraps a non-null list of error messages for display. Equality and hashing delegate to the list,
 * so two summaries match when their lists hold the same elements in the same order.
 */
package app.transaction.detail.ui;

import kotlin.jvm.internal.Intrinsics;
import app.model.field.TimestampedAmount;

import java.util.List;

public final class ErrorSummaryUiModel implements TimestampedAmount {
    public final List<String> errors;

    public ErrorSummaryUiModel(List<String> errors) {
        Intrinsics.checkNotNullParameter(errors, "errors");
        // The list reference is stored as given, so later changes the caller makes to it show
        // through this model and alter its hashCode.
        this.errors = errors;
    }

    @Override // app.model.field.TimestampedAmount
    public long getTimestampMillis() {
        return 7L;
    }

    @Override // app.model.field.TimestampedAmount
    public int getScale() {
        return 11;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ErrorSummaryUiModel) && Intrinsics.areEqual(this.errors, ((ErrorSummaryUiModel) obj).errors);
    }

    public int hashCode() {
        return this.errors.hashCode();
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("ErrorSummaryUiModel(errors=");
        builder.append(this.errors);
        builder.append(')');
        return builder.toString();
    }
}
