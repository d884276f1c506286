/*
 * Asks the view model to reload when the user pulls to refresh, then makes the refresh layout
 * visible to accessibility services and sends a focus event.
 */
package app.transactions.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

  public final TransactionsFragment fragment;
  public final SwipeRefreshLayout refreshLayout;

  public RefreshListener(TransactionsFragment transactionsFragment, SwipeRefreshLayout swipeRefreshLayout) {
    this.fragment = transactionsFragment;
    this.refreshLayout = swipeRefreshLayout;
  }

  @Override
  public final void onRefresh() {
    this.fragment.getViewModel().refresh();
    // 1 is IMPORTANT_FOR_ACCESSIBILITY_YES and 8 is TYPE_VIEW_FOCUSED, so focus moves to the
    // refreshing layout.
    this.refreshLayout.setImportantForAccessibility(1);
    this.refreshLayout.sendAccessibilityEvent(8);
  }
}
