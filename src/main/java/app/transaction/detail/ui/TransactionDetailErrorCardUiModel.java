/*
 * Wraps a single LoadError for the transaction detail error card. Equality, hashing and text
 * output depend only on that error, and the TimestampedAmount methods return fixed constants.
 */
package app.transaction.detail.ui;

import app.model.field.TimestampedAmount;
import support.strings.StringUtils2;
import app.ui.validation.LoadError;

import java.util.Objects;

public final class TransactionDetailErrorCardUiModel implements TimestampedAmount {

    public final LoadError loadError;

    public TransactionDetailErrorCardUiModel(LoadError loadError) {
        this.loadError = loadError;
    }

    @Override
    public long getTimestampMillis() {
        return 8;
    }

    @Override
    public int getScale() {
        return 12;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TransactionDetailErrorCardUiModel)) {
            return false;
        }
        TransactionDetailErrorCardUiModel that = (TransactionDetailErrorCardUiModel) other;
        // Objects.equals lets two null errors compare equal.
        if (!Objects.equals(this.loadError, that.loadError)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // loadError must be non-null here, because its hashCode is called directly.
        return this.loadError.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = StringUtils2.newBuilder("TransactionDetailErrorCardUiModel(loadError=");
        builder.append(this.loadError);
        builder.append(')');
        return builder.toString();
    }
}
