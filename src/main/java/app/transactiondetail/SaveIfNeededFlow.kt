package app.transactiondetail

import app.bulkedit2.Transaction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
  Flow that maps a Flow<Transaction> to a Flow<Boolean>.
 */
class SaveIfNeededFlow(
  private val upstream: Flow<Transaction>
) : Flow<Boolean> {

  /**
   * Emits one Boolean for each upstream transaction, in the same order.
   */
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    upstream.collect(SaveIfNeededCollector(collector))
  }
}
