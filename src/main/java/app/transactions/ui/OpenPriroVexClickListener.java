/*
 * Starts FensaRixActivity from the fragment with request code 59, so the result returns to the
 * fragment's own result handling rather than only to the host activity; the intent uses the
 * clicked view's context.
 */
package app.transactions.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sylatix.smartdata.fensaRix.view.FensaRixActivity;

public final class OpenPriroVexClickListener implements View.OnClickListener {

  public final TransactionsFragment fragment;

  public OpenPriroVexClickListener(TransactionsFragment transactionsFragment) {
    this.fragment = transactionsFragment;
  }

  @Override
  public final void onClick(View view) {
    TransactionsFragment transactionsFragment = this.fragment;
    Context context = view.getContext();
    transactionsFragment.startActivityForResult(new Intent(context, FensaRixActivity.class), 59);
  }
}
