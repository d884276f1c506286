/*
 * Declares what the transaction detail screen needs from its data layer. The six loading and
 * saving operations are suspend functions returning Flows, so their results arrive asynchronously,
 * while the two tax flags are answered synchronously.
 */
package app.transactiondetail

import app.bulkedit2.Transaction
import kotlinx.coroutines.flow.Flow

/**
 * The detail screen's server side: load a transaction (or a new out-of-pocket draft), save what changed, submit and
 * delete it, and look up its receipt.
 */
interface ReceiptRepository {
    suspend fun deleteTransaction(transactionGuid: String, accountId: String): Flow<Any>

    suspend fun getReceiptFlow(): Flow<ReceiptResult>

    suspend fun loadReceipt(): Flow<Transaction>

    suspend fun getTransaction(): Flow<Transaction>

    suspend fun submitTransaction(uri: String, path: String): Flow<Any>

    suspend fun updateReceipt(draft: Transaction, original: Transaction, onCompleteClick: Boolean): Flow<Transaction>

    fun isTaxDisabled(): Boolean

    fun isTaxHidden(): Boolean
}
