package app.transactiondetail

import app.bulkedit2.ReceiptLookupResult
import app.bulkedit2.Transaction
import app.network.interceptor.RepositoryHttpError
import app.ui.validation.UnrecoverableException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Updates the receipt of the transaction in the transaction detail modal.
 *
 * A receipt the user removed is deleted on the back-end. A transaction that has a
 * receipt file path gets its receipt uploaded, and the state returned by the upload
 * is emitted. Otherwise the resulting receipt state is emitted directly.
 */
class ReceiptUpdateFlow(
    private val newTransaction: Transaction,
    private val receiptRemoved: Boolean,
    private val repository: TransactionDetailRepositoryImpl
) {

    suspend operator fun invoke(collector: FlowCollector<ReceiptResult>) {
        with(newTransaction) {
            var emittedFilePath = this.receiptFilePath
            // Keeps the transaction's own receipt status unless the back-end delete succeeds.
            var emittedState = this.receiptStatus
            var emittedIsPdf = this.receiptIsPdf

            if (receiptRemoved) {
                //if the user removed the receipt, we need to delete
                //the receipt in the backend
                repository.deleteReceiptPlaceholder()
                // With no stored receipt URL, a removal deletes nothing remotely and raises no
                // error, so the emitted path and PDF flag keep the new transaction's values.
                repository.receiptUrl
                    ?.let { deleteUrl ->
                        val deleteResponse = repository.receiptsApi.deleteReceiptByUrl(deleteUrl)
                        if (deleteResponse.isSuccessful) {
                            // Cleared only after a successful delete, so a failed delete keeps the
                            // URL for another attempt.
                            repository.receiptUrl = null
                            emittedFilePath = null
                            emittedIsPdf = false
                            emittedState = ReceiptLookupResult.NO_RECEIPT
                        } else {
                            val errorResponse = deleteResponse.raw()
                            // Any 4xx status becomes UnrecoverableException and every other
                            // failure becomes RepositoryHttpError, so the flow ends before
                            // anything is emitted.
                            throw if (errorResponse.code in 400..499) {
                                //400 level errors are treated as unrecoverable
                                UnrecoverableException(
                                    errorResponse.code,
                                    "400 level error from delete receipt"
                                )
                            } else {
                                RepositoryHttpError(
                                    errorResponse.code,
                                    errorResponse.message
                                )
                            }
                        }
                    }
            }

            // Tests the transaction's own path rather than emittedFilePath, so a removal followed
            // by a new file still uploads, and the values set by the delete are then not emitted.
            if (this.receiptFilePath != null) {
                //save the receipt on the back-end and emit the state
                //returned by the upload
                val uploadResult = repository.uploadReceipt(this)

                collector.emit(uploadResult)
            } else {
                collector.emit(
                    ReceiptResult(
                        emittedIsPdf,
                        emittedFilePath,
                        emittedState
                    )
                )
            }
        }
    }//invoke
}
