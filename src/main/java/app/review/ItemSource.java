package app.review;

import app.bulkedit2.TransactionStatus;
import app.bulkedit2.TransactionsPage;

public interface ItemSource {
    boolean hasMore();

    /**
     * This takes a status filter and page number, plus a continuation argument.
     */
    Object loadItems(TransactionStatus transactionStatus, int page, k.w.d<? super c0.b.m2.b_2<TransactionsPage>> continuation);
}
