/*
 * A Flow that re-emits each list from the splits flow as a tax-and-splits pair, reading the tax
 * from the update flow as each list arrives.
 */
package app.transactiondetail

import app.split.Split
import app.tax.Tax
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TaxThenSplitMappedFlow(
    private val splitsFlow: Flow<List<Split>>,
    val updateFlow: TaxThenSplitUpdateFlow
) : Flow<Pair<Tax, List<Split>>> {
    override suspend fun collect(collector: FlowCollector<Pair<Tax, List<Split>>>) {
        splitsFlow.collect(TaxThenSplitCollector(collector, this))
    }
}
