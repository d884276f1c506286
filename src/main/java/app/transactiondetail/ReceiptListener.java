/*
 * One callback, onPdfChanged, receiving a boolean isPdf flag.
 */
package app.transactiondetail;

public interface ReceiptListener {
    void onPdfChanged(boolean isPdf);
}
