/*
 * Stores the tax and returns a flow that pairs it with split updates. Each call overwrites the one
 * shared tax that every returned flow reads.
 */
package app.transactiondetail

import app.split.Split
import app.tax.Tax
import kotlinx.coroutines.flow.Flow

class TaxThenSplitUpdateFlow(
    private val splitsUpdateFlow: Flow<List<Split>>
) {
    lateinit var tax: Tax

    suspend operator fun invoke(tax: Tax) : Flow<Pair<Tax, List<Split>>> {
        this.tax = tax
        return TaxThenSplitMappedFlow(splitsUpdateFlow, this)
    }
}
