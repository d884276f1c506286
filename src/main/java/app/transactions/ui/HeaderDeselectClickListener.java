/*
 * Forwards a click to the header listener's onFilterClicked, which in HeaderActionsListener turns
 * selection mode off; the header's listener must be set before any click, or the call throws.
 */
package app.transactions.ui;

import android.view.View;

import com.sylatix.smartdata.transactions.view.TransactionListHeaderView;

public final class HeaderDeselectClickListener implements View.OnClickListener {

  public final TransactionListHeaderView headerView;

  public HeaderDeselectClickListener(TransactionListHeaderView transactionListHeaderView) {
    this.headerView = transactionListHeaderView;
  }

  @Override
  public final void onClick(View view) {
    TransactionListHeaderView.Listener listener = this.headerView.listener;
    listener.onFilterClicked();
  }
}
