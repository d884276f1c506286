/*
 * Returns a copy of the given transaction with its tax taken from the pair's first value and its
 * splits from the second, keeping every other field.
 */
package app.transactiondetail

import app.split.Split
import app.tax.Tax
import app.bulkedit2.Transaction
import app.bulkedit2.copy

class UpdateTransactionMapper(
    private val transactionWithoutReceiptOrSplitsOrTaxOrFields: Transaction,
    private val taxSplitsPair: Pair<Tax?, List<Split>>
) {
    fun map() = transactionWithoutReceiptOrSplitsOrTaxOrFields.copy(
        tax = taxSplitsPair.first,
        splits = taxSplitsPair.second
    )
}
