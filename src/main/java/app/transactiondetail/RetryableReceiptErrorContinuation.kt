package app.transactiondetail

import app.bulkedit2.ReceiptStatus
import app.task.TaskCounter
import app.transaction.detail.ui.TransactionDetailHeaderUiModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/**
 * Applies each receipt result to both the edited and the original transaction, then rebuilds the
 * header.
 */
suspend fun TransactionDetailViewModel.retryableReceiptErrorContinuation() {
    val receiptCollector = object : FlowCollector<ReceiptResult> {
        val collector = this@retryableReceiptErrorContinuation
        override suspend fun emit(value: ReceiptResult) {
            if (value.receiptStatus == ReceiptStatus.NONRETRYABLE_RECEIPT_ERROR) {
                // The result is still applied below after this handler runs.
                handleNonRetryableReceiptError()
            }

            // Updating both copies keeps their receipt fields equal; a null copy stays null.
            collector.transaction = collector.transaction?.copy(receiptStatus = value.receiptStatus, receiptFilePath = value.imageFilePath, receiptIsPdf = value.isPdf)
            collector.originalTransaction = collector.originalTransaction?.copy(receiptStatus = value.receiptStatus, receiptFilePath = value.imageFilePath, receiptIsPdf = value.isPdf)

            // Throws if `originalTransaction` is null.
            headerUiModel.k(TransactionDetailHeaderUiModel(collector.originalTransaction!!, hasPendingUpdates = false))
        }
    }
    // Wait for a result
    receiptRepository.result().catch { t -> TaskCounter }.collect(receiptCollector)
}
