package app.review;

import app.bulkedit2.TransactionStatus;
import app.bulkedit2.TransactionsPage;

public interface ItemSource {
    boolean hasMore();

    /**
     * This takes a status filter and page number, plus a continuation argument.
     */
    Object loadItems(TransactionStatus transactionStatus, int page, kotlin.coroutines.Continuation<? super kotlinx.coroutines.flow.Flow<TransactionsPage>> continuation);
}
