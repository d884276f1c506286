package app.transactiondetail

import app.bulkedit2.Transaction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
  Flow that applies each transaction from upstream to the view model
  and passes it through.
 */
class SaveTransactionFlow(
  private val upstream: Flow<Transaction>,
  val viewModel: TransactionDetailViewModel,
  val beforeSubmit: Boolean
) : Flow<Transaction> {

  /**
   * Each collect runs upstream once; every item reaches the view model before the downstream
   * collector sees it.
   */
  override suspend fun collect(collector: FlowCollector<Transaction>) {
    upstream.collect(SaveTransactionCollector(collector, this))
  }
}
