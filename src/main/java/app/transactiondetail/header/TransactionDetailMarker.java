package app.transactiondetail.header;

/**
 * Declares no members, so implementing it adds nothing but the type.
 */
public interface TransactionDetailMarker {
}
