/*
 * Holds only a loading flag for a placeholder skeleton in the transaction detail list, with
 * value-style equality, hashing and text output.
 */
package app.transaction.detail.ui;

import app.model.field.TimestampedAmount;

public final class TransactionDetailSkeletonUiModel implements TimestampedAmount {
    /**
     * Public and mutable, unlike the header model, so equality and hash can change after the
     * object is stored in a hashed collection.
     */
    public boolean isLoading;

    @Override
    public long getTimestampMillis() {
        // Returns a fixed constant, 3, not derived from any data; the header model returns 1.
        return 3;
    }

    @Override
    public int getScale() {
        return 3;
    }

    public TransactionDetailSkeletonUiModel(boolean isLoading) {
        this.isLoading = isLoading;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TransactionDetailSkeletonUiModel)) {
            return false;
        }
        return this.isLoading == ((TransactionDetailSkeletonUiModel) other).isLoading;
    }

    @Override
    public int hashCode() {
        // Hash is 1 when loading and 0 otherwise, matching equals, which compares only this flag.
        int i = this.isLoading ? 1 : 0;
        return i;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("TransactionDetailSkeletonUiModel(isLoading=");
        builder.append(this.isLoading);
        builder.append(')');
        return builder.toString();
    }
}
