/*
 * Forwards a click to the header listener's onBulkEditClicked, which in HeaderActionsListener
 * switches the transaction list into selection mode; the header listener must be non-null.
 */
package app.transactions.ui;

import android.view.View;

import com.sylatix.smartdata.transactions.view.TransactionListHeaderView;

public final class HeaderSelectClickListener implements View.OnClickListener {

  public final TransactionListHeaderView headerView;

  public HeaderSelectClickListener(TransactionListHeaderView transactionListHeaderView) {
    this.headerView = transactionListHeaderView;
  }

  @Override
  public final void onClick(View view) {
    TransactionListHeaderView.Listener listener = this.headerView.listener;
    listener.onBulkEditClicked();
  }
}
