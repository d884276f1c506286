/*
 * Forwards a click to the header listener's onSelectTransactionsClicked, which in
 * HeaderActionsListener collapses a fully expanded header and opens the transaction filter sheet.
 */
package app.transactions.ui;

import android.view.View;

import com.sylatix.smartdata.transactions.view.TransactionListHeaderView;

public final class HeaderFilterClickListener implements View.OnClickListener {

  public final TransactionListHeaderView headerView;

  public HeaderFilterClickListener(TransactionListHeaderView transactionListHeaderView) {
    this.headerView = transactionListHeaderView;
  }

  @Override
  public final void onClick(View view) {
    TransactionListHeaderView.Listener listener = this.headerView.listener;
    listener.onSelectTransactionsClicked();
  }
}
