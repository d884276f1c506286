/*
 * Forwards a click to the header listener's onSelectDeselectAllClicked, which in
 * HeaderActionsListener launches the next screen with the selected transactions and then leaves
 * selection mode.
 */
package app.transactions.ui;

import android.view.View;

import com.sylatix.smartdata.transactions.view.TransactionListHeaderView;

public final class HeaderSubmitClickListener implements View.OnClickListener {

  public final TransactionListHeaderView headerView;

  public HeaderSubmitClickListener(TransactionListHeaderView transactionListHeaderView) {
    this.headerView = transactionListHeaderView;
  }

  @Override
  public final void onClick(View view) {
    TransactionListHeaderView.Listener listener = this.headerView.listener;
    listener.onSelectDeselectAllClicked();
  }
}
