/*
 * Handles a tap on a transaction row by passing the bound transaction's id to the holder's
 * callback, then announces the row's new selection state for screen readers.
 */
package app.transactions.ui;

import com.sylatix.smartdata.R;
import android.view.View;

import app.transactions.ui2.TransactionUiModel;

public final class ItemSelectClickListener implements View.OnClickListener {

  public final TransactionViewHolder viewHolder;
  public final TransactionUiModel uiModel;

  public ItemSelectClickListener(TransactionViewHolder transactionViewHolder, TransactionUiModel transactionUiModel) {
    this.viewHolder = transactionViewHolder;
    this.uiModel = transactionUiModel;
  }

  @Override
  public final void onClick(View view) {
    this.viewHolder.callback.onTransactionClicked(this.uiModel.transactionId);
    View view2 = this.viewHolder.itemView;
    // The selected flag holds the state from bind time, before this click, so it is inverted: a
    // row that was selected announces not selected.
    view2.announceForAccessibility(view2.getContext().getString(this.uiModel.selected ? R.string.transaction_row_not_selected : R.string.transaction_row_selected));
  }
}
