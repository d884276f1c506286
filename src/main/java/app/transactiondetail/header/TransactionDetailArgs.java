/*
 * Bundles what the transaction-detail screen is opened with: the transaction id, a title, the
 * header model and the transaction itself, each set once.
 */
package app.transactiondetail.header;

import kotlin.jvm.internal.Intrinsics;
import app.bulkedit2.Transaction;
import app.transaction.detail.ui.TransactionDetailHeaderUiModel;

public final class TransactionDetailArgs {
    public final String transactionId;
    public final String title;
    public final TransactionDetailHeaderUiModel headerUiModel;
    public final Transaction transaction;

    public TransactionDetailArgs(String transactionId, String title, TransactionDetailHeaderUiModel transactionDetailHeaderUiModel, Transaction transaction) {
        // Only the header model is checked; transactionId, title and transaction may be null.
        Intrinsics.checkNotNullParameter(transactionDetailHeaderUiModel, "transactionDetailHeaderUiModel");
        this.transactionId = transactionId;
        this.title = title;
        this.headerUiModel = transactionDetailHeaderUiModel;
        this.transaction = transaction;
    }
}
