/*
 * Caches the views of one transaction row so binding does not repeat the id lookups. It also
 * carries the branding provider, the item callback and mutable per-bind state for selection and
 * the transaction id. The constructor looks up and casts six child views by id. A missing id
 * leaves that field null, and a view of another type throws ClassCastException.
 */
package app.transactions.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.branding.BrandingProvider;

import com.sylatix.smartdata.R;
import com.sylatix.smartdata.transactions.view.SelectionStateIndicatorView;

public final class TransactionViewHolder extends RecyclerView.ViewHolder {

  public final BrandingProvider branding;
  public final TransactionItemCallback callback;
  public final ConstraintLayout layout;
  public final TextView nameText;
  public final TextView statusText;
  public final TextView amountText;
  public final ImageView typeIcon;
  public final SelectionStateIndicatorView selectionIndicator;
  /**
   * Per-bind state written from outside this class; until the first bind they hold false and null.
   */
  public boolean selected;
  public String transactionId;

  public TransactionViewHolder(View itemView, BrandingProvider branding, TransactionItemCallback callback) {
    super(itemView);
    this.branding = branding;
    this.callback = callback;
    // The cast types here must match the views declared in the row layout for these ids.
    View findViewById = itemView.findViewById(R.id.transaction_item_layout);
    this.layout = (ConstraintLayout) findViewById;
    View findViewById2 = itemView.findViewById(R.id.transaction_name);
    this.nameText = (TextView) findViewById2;
    View findViewById3 = itemView.findViewById(R.id.transaction_status);
    this.statusText = (TextView) findViewById3;
    View findViewById4 = itemView.findViewById(R.id.transaction_amount);
    this.amountText = (TextView) findViewById4;
    View findViewById5 = itemView.findViewById(R.id.transaction_type_icon);
    this.typeIcon = (ImageView) findViewById5;
    View findViewById6 = itemView.findViewById(R.id.selection_state_indicator);
    this.selectionIndicator = (SelectionStateIndicatorView) findViewById6;
  }
}
