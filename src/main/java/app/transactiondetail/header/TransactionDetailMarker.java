package app.transactiondetail.header;

/**
 * The transaction detail screen's part of the graph: it injects TransactionDetailActivity.
 */
public interface TransactionDetailMarker {
    void inject(com.sylatix.smartdata.transactionDetail.view.TransactionDetailActivity activity);
}
