/*
 * Sends the given transactions' statuses to TransactionsApi in one request and reduces the reply
 * to a BaseStatus. Each transaction becomes a guid and status-code pair, and the call runs inside
 * withContext on the provider's mainScheduler.
 */
package app.ixmevel

import app.bulkedit2.BaseStatus
import app.bulkedit2.ReceiptAbsent
import app.bulkedit2.ReceiptAttached
import app.bulkedit2.Transaction
import app.dispatch.DefaultSchedulerProvider
import app.dispatch.SchedulerProvider
import app.transactions.api.TransactionsApi
import com.sylatix.smartdata.api.transactions.models.IxmeVelRequestApiModel
import com.sylatix.smartdata.api.transactions.models.GuidAndStatusApiModel
import kotlinx.coroutines.withContext

/**
 * Implementation of [IxmeVelRepository] that submits the transactions' statuses through [TransactionsApi]
 * on the dispatcher given by the [SchedulerProvider].
 */
class IxmeVelRepositoryImpl(
    private val transactionsApi: TransactionsApi,
    private val dispatcherProvider: SchedulerProvider = DefaultSchedulerProvider()
) : IxmeVelRepository {
    override suspend fun ixmeVelTransactions(transactions: List<Transaction>): BaseStatus {
        val guidsAndStatuses = transactions.map { GuidAndStatusApiModel(it.transactionId, it.status.apiCode) }
        val requestBody = IxmeVelRequestApiModel(guidsAndStatuses)

        val resultModel =
            withContext(dispatcherProvider.mainScheduler) { transactionsApi.ixmeVelTransactions(requestBody) }

        // Any entry in any of the three lists gives ReceiptAttached. For example, one retryable
        // guid with the other two lists empty still counts, and only three empty lists give
        // ReceiptAbsent.
        return if (resultModel.nonretryableGuids.isNotEmpty() || resultModel.retryableGuids.isNotEmpty() || resultModel.requireAttentionTransactions.isNotEmpty()) {
            ReceiptAttached()
        } else {
            ReceiptAbsent()
        }
    }
}
