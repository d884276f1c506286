/*
 * Pairs a list of transactions with a separate integer count, and compares and hashes pages by
 * both.
 */
package app.bulkedit2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TransactionsPage {
    public final int totalCount;
    public final List<Transaction> transactions;

    public TransactionsPage(int totalCount, List<Transaction> transactions) {
        // Only the list is null-checked. totalCount is stored as given and is not taken from
        // transactions.size(), so a page holding two items can carry a count of 40.
        Intrinsics.checkNotNullParameter(transactions, "transactions");
        this.totalCount = totalCount;
        this.transactions = transactions;
    }

    public String toString() {
        return "TransactionsPage(totalCount=" + this.totalCount + ", transactions=" + this.transactions + ')';
    }

    public int hashCode() {
        // Integer.hashCode(int) returns the value itself, so the count seeds the hash directly.
        int result = Integer.hashCode(this.totalCount);
        return result * 31 + this.transactions.hashCode();
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TransactionsPage)) return false;
        TransactionsPage t = (TransactionsPage) other;
        if (this.totalCount != t.totalCount) return false;
        return Intrinsics.areEqual(this.transactions, t.transactions);
    }
}
