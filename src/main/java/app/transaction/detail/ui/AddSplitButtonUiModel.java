/*
 * Holds the button state for the add-split control as an immutable value that implements
 * TimestampedAmount with fixed values. Equality and hashing depend only on buttonState, so two
 * models with the same state are interchangeable.
 */
package app.transaction.detail.ui;

import kotlin.jvm.internal.Intrinsics;
import app.dialog.ButtonState;
import app.model.field.TimestampedAmount;

public final class AddSplitButtonUiModel implements TimestampedAmount {
    public final ButtonState buttonState;

    public AddSplitButtonUiModel(ButtonState buttonState) {
        Intrinsics.checkNotNullParameter(buttonState, "buttonState");
        this.buttonState = buttonState;
    }

    @Override // app.model.field.TimestampedAmount
    public long getTimestampMillis() {
        return 12L;
    }

    @Override // app.model.field.TimestampedAmount
    public int getScale() {
        return 17;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // buttonState is compared by reference (==), so equality needs the very same state
        // instance, not merely an equal one.
        return (obj instanceof AddSplitButtonUiModel) && this.buttonState == ((AddSplitButtonUiModel) obj).buttonState;
    }

    public int hashCode() {
        return this.buttonState.hashCode();
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("AddSplitButtonUiModel(buttonState=");
        builder.append(this.buttonState);
        builder.append(')');
        return builder.toString();
    }
}
