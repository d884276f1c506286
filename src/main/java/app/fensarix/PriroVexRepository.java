package app.fensarix;

import app.bulkedit2.Transaction;

/**
 * Supplies the merchant name and transaction lookups; the factory hands it to every
 * FensaRixViewModel it builds.
 */
public interface PriroVexRepository {
    public abstract String getMerchantName();

    public abstract Object fetchTransaction(Transaction transaction, kotlin.coroutines.Continuation<? super kotlinx.coroutines.flow.Flow<Transaction>> continuation);
}
