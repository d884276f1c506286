package app.transactiondetail

import app.bulkedit2.ReceiptLookupResult
import app.bulkedit2.Transaction
import app.transaction.detail.ui.TransactionDetailHeaderUiModel
import kotlinx.coroutines.flow.FlowCollector

/**
  Collector that stores a saved transaction in the view model, updates its
  header and detail state, tracks the save and passes the transaction through.
 */
class SaveTransactionCollector(
  private val downstream: FlowCollector<Transaction>,
  private val flow: SaveTransactionFlow
) : FlowCollector<Transaction> {

  override suspend fun emit(value: Transaction) {
    val viewModel = flow.viewModel

    // Reset only when an already saved transaction has just changed into a non-retryable receipt
    // error.
    if (viewModel.savedTransaction != null &&
      value.receiptStatus == ReceiptLookupResult.NONRETRYABLE_RECEIPT_ERROR &&
      viewModel.transaction?.receiptStatus != value.receiptStatus) {
      viewModel.resetReceiptState()
    }

    viewModel.savedTransaction = value
    viewModel.transaction = value

    viewModel.headerLiveData.value = TransactionDetailHeaderUiModel(value, false)
    viewModel.detailLiveData.value = viewModel.createDetailModel(value)

    if (!flow.beforeSubmit) {
      viewModel.transaction?.also {
        viewModel.analytics.trackEvent("Save Expense", it.toAnalyticsMap(true).toMap())
      }
    }

    // Passed on only after the view model is updated, so downstream sees the new state.
    downstream.emit(value)
  }
}
