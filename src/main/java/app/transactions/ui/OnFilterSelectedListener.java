package app.transactions.ui;

import app.bulkedit2.TransactionsFilter;

/**
 * Receives the filter the user picked in the filter list.
 */
public interface OnFilterSelectedListener {

  void onFilterSelected(TransactionsFilter selectedFilter);

}
