/*
 * Collects the repository's receipt flow into the view model, one result at a time. Each result
 * copies its receipt status, file path and PDF flag onto both the edited and the original
 * transaction, then rebuilds the header from the original. A non-retryable receipt error first
 * calls handleNonRetryableReceiptError, and the updates still run after it.
 */
package app.transactiondetail

import app.bulkedit2.ReceiptLookupResult as ReceiptStatus
import app.bulkedit2.copy
import app.task.TaskCounter
import app.transaction.detail.ui.TransactionDetailHeaderUiModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

suspend fun TransactionDetailViewModel.retryableReceiptErrorContinuation() {
    val receiptCollector = object : FlowCollector<ReceiptResult> {
        val collector = this@retryableReceiptErrorContinuation
        override suspend fun emit(value: ReceiptResult) {
            if (value.receiptStatus == ReceiptStatus.NONRETRYABLE_RECEIPT_ERROR) {
                handleNonRetryableReceiptError()
            }

            // Both copies get the same receipt fields so the original stays in step with the edit;
            // a null transaction stays null.
            collector.transaction = collector.transaction?.copy(receiptStatus = value.receiptStatus, receiptFilePath = value.imageFilePath, receiptIsPdf = value.isPdf)
            collector.originalTransaction = collector.originalTransaction?.copy(receiptStatus = value.receiptStatus, receiptFilePath = value.imageFilePath, receiptIsPdf = value.isPdf)

            // The !! requires originalTransaction to be set before the flow emits; if it is null,
            // this throws.
            headerUiModel.value = TransactionDetailHeaderUiModel(collector.originalTransaction!!, false)
        }
    }
    // Wait for a result
    transactionDetailRepository.getReceiptFlow().catch { t -> TaskCounter.instance }.collect(receiptCollector)
}
