package app.transactiondetail;

import app.bulkedit2.Transaction;

import kotlin.coroutines.Continuation;

/**
 * Methods taking a trailing continuation return Object. isReady, isPdfEnabled and getImagePath
 * answer directly without one.
 */
public interface ReceiptRepository {
    Object exportReceipt(String first, String second, Continuation<? super kotlinx.coroutines.flow.Flow<? extends Object>> continuation);

    String getImagePath();

    Object getResult(Continuation<? super kotlinx.coroutines.flow.Flow<ReceiptResult>> continuation);

    boolean isPdfEnabled();

    boolean isReady();

    Object loadReceipt(Continuation<? super kotlinx.coroutines.flow.Flow<Transaction>> continuation);

    Object observeReceipts(Continuation<? super kotlinx.coroutines.flow.Flow<Transaction>> continuation);

    Object saveImage(String first, String second, Continuation<? super kotlinx.coroutines.flow.Flow<? extends Object>> continuation);

    Object updateReceipt(Transaction current, Transaction updated, boolean flag, Continuation<? super kotlinx.coroutines.flow.Flow<Transaction>> continuation);
}
