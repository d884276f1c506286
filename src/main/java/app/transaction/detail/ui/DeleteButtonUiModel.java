/*
 * Immutable state for the delete button: a string resource id for its label and its ButtonState.
 * Equality needs both the same id and the same state instance, and hashCode mixes both values.
 */
package app.transaction.detail.ui;

import kotlin.jvm.internal.Intrinsics;
import app.dialog.ButtonState;
import app.model.field.TimestampedAmount;

public final class DeleteButtonUiModel implements TimestampedAmount {
    public final ButtonState buttonState;
    public final int buttonStringResId;

    public DeleteButtonUiModel(int buttonStringResId, ButtonState buttonState) {
        Intrinsics.checkNotNullParameter(buttonState, "buttonState");
        this.buttonStringResId = buttonStringResId;
        this.buttonState = buttonState;
    }

    @Override // app.model.field.TimestampedAmount
    public long getTimestampMillis() {
        return 9L;
    }

    @Override // app.model.field.TimestampedAmount
    public int getScale() {
        return 13;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeleteButtonUiModel)) {
            return false;
        }
        DeleteButtonUiModel other = (DeleteButtonUiModel) obj;
        // buttonState uses ==, so two models match only when they hold the identical state object.
        return this.buttonStringResId == other.buttonStringResId && this.buttonState == other.buttonState;
    }

    public int hashCode() {
        // Weights the resource id by 31 and adds the state hash; an id of 2 contributes 62.
        return this.buttonState.hashCode() + (this.buttonStringResId * 31);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("DeleteButtonUiModel(buttonStringResId=");
        builder.append(this.buttonStringResId);
        builder.append(", buttonState=");
        builder.append(this.buttonState);
        builder.append(')');
        return builder.toString();
    }
}
