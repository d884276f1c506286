/*
 * Holds a single enabled flag for a toggle row. There is no equals, so instances compare by
 * identity, and TimestampedAmount returns fixed values.
 */
package app.transaction.detail.ui;

import app.model.field.TimestampedAmount;

public final class ToggleUiModel implements TimestampedAmount {
    public final boolean enabled;

    public ToggleUiModel(boolean enabled) {
        this.enabled = enabled;
    }

    @Override // app.model.field.TimestampedAmount
    public long getTimestampMillis() {
        return 6L;
    }

    @Override // app.model.field.TimestampedAmount
    public int getScale() {
        return 10;
    }
}
