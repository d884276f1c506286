package app.transactiondetail

import app.transaction.detail.ui.TransactionDetailHeaderUiModel

/**
  Combines the header state and three flags; true only when none of them is set.
 */
object ActionsEnabledCombiner {
  operator fun invoke(
    header: TransactionDetailHeaderUiModel?,
    detailOpen: Boolean?,
    receiptLoading: Boolean?,
    moduleSyncing: Boolean?
  ): Boolean {
    // A null header or null flag counts as not set, so missing values never disable the actions.
    val headerNotLoading = !(header?.isLoading ?: false)
    val detailNotOpen = !(detailOpen ?: false)
    val receiptNotLoading = !(receiptLoading ?: false)
    val moduleNotSyncing = !(moduleSyncing ?: false)

    return headerNotLoading && detailNotOpen && receiptNotLoading && moduleNotSyncing
  }
}
