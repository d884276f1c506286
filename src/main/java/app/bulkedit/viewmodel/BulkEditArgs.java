/*
 * Carries the list of transactions chosen for a bulk edit; a null list is rejected at
 * construction.
 */
package app.bulkedit.viewmodel;

import app.bulkedit2.Transaction;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the transactions to be edited in bulk.
 */
public final class BulkEditArgs {

    public final ArrayList<Transaction> transactions;

    public BulkEditArgs(ArrayList<Transaction> transactions) {
        Intrinsics.checkNotNullParameter(transactions, "transactionsToEdit");
        this.transactions = transactions;
    }
}
