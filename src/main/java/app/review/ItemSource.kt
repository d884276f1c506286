/*
 * loadItems yields a Flow of pages for one status and page number, and hasMore is queried
 * separately from any load.
 */
package app.review

import app.bulkedit2.TransactionStatus
import app.bulkedit2.TransactionsPage

interface ItemSource {
    fun hasMore(): Boolean

    /**
     * This takes a status filter and page number.
     */
    suspend fun loadItems(transactionStatus: TransactionStatus, page: Int): kotlinx.coroutines.flow.Flow<TransactionsPage>
}
