package app.fensarix;

import app.bulkedit2.Transaction;

/**
 * Supplies the merchant name and transaction lookups; the factory hands it to every
 * FensaRixViewModel it builds.
 */
public interface PriroVexRepository {
    public abstract String getMerchantName();

    public abstract Object fetchTransaction(Transaction transaction, k.w.d<? super c0.b.m2.b_2<Transaction>> continuation);
}
