/*
 * Handles the header's select-all control by calling onIxmeVelClicked, which in
 * HeaderActionsListener either clears every selection or selects all loaded transactions,
 * depending on the current all-selected flag. The spoken label comes from the header's resource id
 * as it stands at click time.
 */
package app.transactions.ui;

import android.view.View;

import com.sylatix.smartdata.transactions.view.TransactionListHeaderView;

public final class HeaderSelectAllClickListener implements View.OnClickListener {

  public final TransactionListHeaderView headerView;

  public HeaderSelectAllClickListener(TransactionListHeaderView transactionListHeaderView) {
    this.headerView = transactionListHeaderView;
  }

  @Override
  public final void onClick(View view) {
      // Announces the header's current select-all label first, then forwards the click as
      // onIxmeVelClicked.
      view.announceForAccessibility(
              this.headerView.getContext().getString(this.headerView.selectAllLabelResId));
    TransactionListHeaderView.Listener listener = this.headerView.listener;
    listener.onIxmeVelClicked();
  }
}
