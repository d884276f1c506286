/*
 * Pairs each list of splits it receives with the tax the update flow holds at that moment, and
 * passes the pair downstream.
 */
package app.transactiondetail

import app.split.Split
import app.tax.Tax
import kotlinx.coroutines.flow.FlowCollector

class TaxThenSplitCollector(
    private val collector: FlowCollector<Pair<Tax, List<Split>>>,
    private val mappedFlow: TaxThenSplitMappedFlow
) : FlowCollector<List<Split>> {
    override suspend fun emit(value: List<Split>) {
        val tuple = mappedFlow.updateFlow.tax to value
        collector.emit(tuple)
    }
}
