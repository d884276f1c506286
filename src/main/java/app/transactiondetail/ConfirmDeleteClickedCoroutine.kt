/*
 * Deletes the view model's workingTx through the repository, sending failures to
 * DeleteErrorHandler and emitted values to DeleteSuccessCollector.
 */
package app.transactiondetail

import kotlinx.coroutines.flow.catch

/**
  Runs the delete request for the current transaction and collects its result.
 */
class ConfirmDeleteClickedCoroutine(
  private val viewModel: TransactionDetailViewModel
) {

  suspend operator fun invoke() {
    // checkNotNull throws before any request is made if workingTx is null.
    val transactionId = checkNotNull(viewModel.workingTx).transactionId
    val accountId = checkNotNull(viewModel.workingTx).accountId

    // The second catch only sees exceptions thrown by the first handler.
    viewModel.transactionDetailRepository
      .deleteTransaction(transactionId, accountId)
      .catch { DeleteErrorHandler(viewModel).handle(it) }
      .catch { DeleteFlowCatchHandler().handle(it) }
      .collect(DeleteSuccessCollector(viewModel))
  }
}
