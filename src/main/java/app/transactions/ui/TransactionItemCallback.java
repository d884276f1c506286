package app.transactions.ui;

/**
 * Receives interactions with transaction list items.
 */
public interface TransactionItemCallback {
  /**
   * Called with the date of a tapped date header.
   */
  void onDateSelected(org.threeten.bp.LocalDate dateSelected);

  /**
   * Called with the id of a tapped transaction row.
   */
  void onTransactionClicked(String itemId);
}
