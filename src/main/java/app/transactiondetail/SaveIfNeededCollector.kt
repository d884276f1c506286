package app.transactiondetail

import app.bulkedit2.ReceiptLookupResult
import app.bulkedit2.Transaction
import kotlinx.coroutines.flow.FlowCollector

/**
  Collector that maps each transaction to whether its receipt status
  is not a non-retryable receipt error.
 */
class SaveIfNeededCollector(
  private val downstream: FlowCollector<Boolean>
) : FlowCollector<Transaction> {

  override suspend fun emit(value: Transaction) {
    // Every status except a non-retryable receipt error yields true, so retryable errors still
    // save.
    val shouldSave = value.receiptStatus != ReceiptLookupResult.NONRETRYABLE_RECEIPT_ERROR
    downstream.emit(shouldSave)
  }
}
