package app.transactiondetail

import app.dialog.ButtonState
import kotlinx.coroutines.flow.FlowCollector

/**
  Collector for DeleteSuccess
 */
class DeleteSuccessCollector(
  private val viewModel: TransactionDetailViewModel
) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    viewModel.transaction?.also {
      viewModel.analytics.track("Delete Expense", buildAnalytics(viewModel, it, true))
    }

    // If no detail model is set, the null value stays and nothing is animated.
    viewModel.detailLiveData.value = viewModel.detailLiveData.value?.copy(
      deleteButtonState = ButtonState.ANIMATING
    )
  }
}
