/*
 * Handles a tap on a date header by passing the header's raw date to the holder's callback, then
 * announces the change with the formatted date filled in.
 */
package app.transactions.ui;

import com.sylatix.smartdata.R;
import android.view.View;
import android.widget.LinearLayout;

import app.transactions.ui2.DateHeaderUiModel;

public final class TransactionSelectClickListener implements View.OnClickListener {

  public final DateHeaderViewHolder viewHolder;
  public final DateHeaderUiModel uiModel;

  public TransactionSelectClickListener(DateHeaderViewHolder dateHeaderViewHolder, DateHeaderUiModel dateHeaderUiModel) {
    this.viewHolder = dateHeaderViewHolder;
    this.uiModel = dateHeaderUiModel;
  }

  @Override
  public final void onClick(View view) {
    this.viewHolder.callback.onDateSelected(this.uiModel.rawDate);
    LinearLayout linearLayout = this.viewHolder.binding.rootLayout;
    // The selected flag is the state from before this tap, so a header that was selected announces
    // that its date was deselected.
    linearLayout.announceForAccessibility(linearLayout.getContext().getString(this.uiModel.selected ? R.string.date_header_deselected : R.string.date_header_selected, this.uiModel.formattedDate));
  }
}
