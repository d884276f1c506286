/*
 * Receives the TransactionStatus that a filter row reports as selected.
 */
package app.transactions.ui;

import app.bulkedit2.TransactionStatus;

public interface OnFilterSelectedListener {

  void onFilterSelected(TransactionStatus selectedFilter);

}
