/*
 * Reports that the list can still scroll up whenever the fragment's app bar is not expanded, which
 * keeps pull-to-refresh from starting until the bar is fully expanded.
 */
package app.transactions.ui;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class NotLoadingScrollCallback implements SwipeRefreshLayout.OnChildScrollUpCallback {

  public final TransactionsFragment fragment;

  public NotLoadingScrollCallback(TransactionsFragment transactionsFragment) {
    this.fragment = transactionsFragment;
  }

  @Override
  public final boolean canChildScrollUp(SwipeRefreshLayout swipeRefreshLayout, View view) {
    return !this.fragment.isAppBarExpanded;
  }
}
