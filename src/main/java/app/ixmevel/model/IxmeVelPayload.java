/*
 * Holds the list of transactions to submit, keeping the reference exactly as given.
 */
package app.ixmevel.model;

import app.bulkedit2.Transaction;

import java.util.List;

public final class IxmeVelPayload {
    public final List<Transaction> transactions;

    public IxmeVelPayload(List<Transaction> transactionsToSubmit) {
        transactions = transactionsToSubmit;
    }
}
