/*
 * Handles each value from the delete flow without reading it: it tracks a Delete Expense event and
 * sets the delete button to ANIMATING.
 */
package app.transactiondetail

import app.dialog.ButtonState
import app.transaction.detail.ui.copy
import kotlinx.coroutines.flow.FlowCollector

/**
  Collector for DeleteSuccess
 */
class DeleteSuccessCollector(
  private val viewModel: TransactionDetailViewModel
) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    viewModel.workingTx?.also {
      viewModel.analyticsProvider.trackEvent("Delete Expense", viewModel.transactionAnalyticsParams(it, true))
    }

    // If reviewDetailLoadState holds null, it stays null.
    viewModel.reviewDetailLoadState.value = viewModel.reviewDetailLoadState.value?.copy(
      deleteButtonState = ButtonState.ANIMATING
    )
  }
}
