package app.transactiondetail;

import app.bulkedit2.Transaction;

import k.w.d;

/**
 * Methods taking a trailing continuation return Object. isReady, isPdfEnabled and getImagePath
 * answer directly without one.
 */
public interface ReceiptRepository {
    Object exportReceipt(String first, String second, d<? super c0.b.m2.b_2<? extends Object>> continuation);

    String getImagePath();

    Object getResult(d<? super c0.b.m2.b_2<ReceiptResult>> continuation);

    boolean isPdfEnabled();

    boolean isReady();

    Object loadReceipt(d<? super c0.b.m2.b_2<Transaction>> continuation);

    Object observeReceipts(d<? super c0.b.m2.b_2<Transaction>> continuation);

    Object saveImage(String first, String second, d<? super c0.b.m2.b_2<? extends Object>> continuation);

    Object updateReceipt(Transaction current, Transaction updated, boolean flag, d<? super c0.b.m2.b_2<Transaction>> continuation);
}
