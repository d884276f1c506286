package app.transactions.viewmodel;

/**
 * The graph's transaction detail feature, made by AppComponent.createTransactionDetailFeature.
 */
public interface TransactionDetailFeature {
}
