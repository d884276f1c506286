/*
 * Declares eight plain enum constants with no fields or methods of their own.
 */
package app.bulkedit2;

public enum ReceiptLookupResult {
    CALL_RECEIPT_FILE,
    CALL_RECEIPT_AND_RECEIPT_FILE,
    RECEIPT_EXISTS,
    NO_RECEIPT,
    NONRETRYABLE_RECEIPT_ERROR,
    RETRYABLE_RECEIPT_ERROR,
    LOAD_ERROR,
    UNKNOWN
}
