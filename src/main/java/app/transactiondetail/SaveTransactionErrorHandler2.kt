package app.transactiondetail

import app.bulkedit2.Transaction
import kotlinx.coroutines.flow.FlowCollector

/**
  Catch handler for saveTransaction
 */
class SaveTransactionErrorHandler2 {
  /**
   * Emits nothing, so a failed save ends the flow without an item.
   */
  suspend fun handle(
    downstream: FlowCollector<Transaction>,
    cause: Throwable
  ) {
    // The error is ignored.
  }
}
