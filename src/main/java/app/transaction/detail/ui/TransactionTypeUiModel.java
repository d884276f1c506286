/*
 * Represents the transaction-type row of the detail list as a TimestampedAmount, so it can go into
 * the same items list as the other rows. It is built either from a Transaction, which supplies the
 * split settings and the lock flag, or from four explicit values. copy$default makes a changed
 * instance through the explicit-values constructor. getTimestampMillis and getScale return fixed
 * values that don't depend on any field.
 */
package app.transaction.detail.ui;

import kotlin.jvm.internal.Intrinsics;
import app.bulkedit2.ClaimStatus;
import app.bulkedit2.PaymentType;
import app.bulkedit2.Transaction;
import app.model.field.TimestampedAmount;

public final class TransactionTypeUiModel implements TimestampedAmount {
    public final PaymentType transactionType;
    public final boolean splitsEnabled;
    public final int numberOfSplits;
    public final boolean isTransactionLocked;

    /**
     * Reads the type, the split flag and the split count. The row is locked only when status is
     * APPROVED; any other status, including null, leaves it unlocked. numberOfSplits is the count
     * at construction and doesn't follow later changes to the transaction's list;
     * transaction.splits must be non-null.
     */
    public TransactionTypeUiModel(Transaction transaction) {
        Intrinsics.checkNotNullParameter(transaction, "transaction");
        PaymentType type = transaction.type;
        boolean isUsingSplits = transaction.isUsingSplits;
        int splitCount = transaction.splits.size();
        boolean isApproved = transaction.status == ClaimStatus.APPROVED;
        // The type is checked after it is read, so a Transaction with a null type fails here
        // rather than later in hashCode.
        Intrinsics.checkNotNullParameter(type, "transactionType");
        this.transactionType = type;
        this.splitsEnabled = isUsingSplits;
        this.numberOfSplits = splitCount;
        this.isTransactionLocked = isApproved;
    }

    /**
     * A set bit keeps this instance's value; bits 1, 2, 4 and 8 follow parameter order. Example:
     * mask 14 keeps everything except the type, so only paymentType is replaced.
     */
    public static TransactionTypeUiModel copy$default(TransactionTypeUiModel transactionTypeUiModel, PaymentType paymentType, boolean splitsEnabled, int numberOfSplits, boolean isTransactionLocked, int mask) {
        PaymentType newTransactionType;
        boolean newSplitsEnabled;
        int newNumberOfSplits;
        boolean newIsTransactionLocked;
        if ((mask & 1) != 0) {
            newTransactionType = transactionTypeUiModel.transactionType;
        } else {
            newTransactionType = paymentType;
        }
        if ((mask & 2) != 0) {
            newSplitsEnabled = transactionTypeUiModel.splitsEnabled;
        } else {
            newSplitsEnabled = splitsEnabled;
        }
        if ((mask & 4) != 0) {
            newNumberOfSplits = transactionTypeUiModel.numberOfSplits;
        } else {
            newNumberOfSplits = numberOfSplits;
        }
        if ((mask & 8) != 0) {
            newIsTransactionLocked = transactionTypeUiModel.isTransactionLocked;
        } else {
            newIsTransactionLocked = isTransactionLocked;
        }
        Intrinsics.checkNotNullParameter(newTransactionType, "transactionType");
        return new TransactionTypeUiModel(newTransactionType, newSplitsEnabled, newNumberOfSplits, newIsTransactionLocked);
    }

    public TransactionTypeUiModel(PaymentType transactionType, boolean splitsEnabled, int numberOfSplits, boolean isTransactionLocked) {
        Intrinsics.checkNotNullParameter(transactionType, "transactionType");
        this.transactionType = transactionType;
        this.splitsEnabled = splitsEnabled;
        this.numberOfSplits = numberOfSplits;
        this.isTransactionLocked = isTransactionLocked;
    }

    /**
     * Returns the same value for every instance, whatever its fields hold.
     */
    @Override
    public long getTimestampMillis() {
        return 15L;
    }

    /**
     * Returns a fixed value, the same for every instance.
     */
    @Override
    public int getScale() {
        return 20;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransactionTypeUiModel)) {
            return false;
        }
        TransactionTypeUiModel transactionTypeUiModel = (TransactionTypeUiModel) obj;
        // Compares all four fields, with transactionType compared by reference.
        return this.transactionType == transactionTypeUiModel.transactionType && this.splitsEnabled == transactionTypeUiModel.splitsEnabled && this.numberOfSplits == transactionTypeUiModel.numberOfSplits && this.isTransactionLocked == transactionTypeUiModel.isTransactionLocked;
    }

    public int hashCode() {
        // Both constructors reject a null transactionType, so its hashCode is called without a
        // null check.
        return (((((this.transactionType.hashCode() * 31) + (this.splitsEnabled ? 1 : 0)) * 31) + this.numberOfSplits) * 31) + (this.isTransactionLocked ? 1 : 0);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TransactionTypeUiModel(transactionType=");
        sb.append(this.transactionType);
        sb.append(", splitsEnabled=");
        sb.append(this.splitsEnabled);
        sb.append(", numberOfSplits=");
        sb.append(this.numberOfSplits);
        sb.append(", isTransactionLocked=");
        sb.append(this.isTransactionLocked);
        sb.append(')');
        return sb.toString();
    }
}
