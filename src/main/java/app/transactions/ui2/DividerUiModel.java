/*
 * Stateless divider item whose scale is always 28 and timestamp value always 20, so every instance
 * reports identical values.
 */
package app.transactions.ui2;

import app.model.field.TimestampedAmount;

public final class DividerUiModel implements TimestampedAmount {
    @Override
    public int getScale() {
        return 28;
    }

    @Override
    public long getTimestampMillis() {
        return 20L;
    }
}
