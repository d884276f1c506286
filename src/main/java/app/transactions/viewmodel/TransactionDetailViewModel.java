package app.transactions.viewmodel;

/**
 * The argument of the graph's transaction detail feature (AppComponent.createTransactionDetailFeature); it
 * carries nothing.
 */
public final class TransactionDetailViewModel {
}
