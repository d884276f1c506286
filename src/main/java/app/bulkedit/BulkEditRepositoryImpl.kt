/*
 * Sends a bulk edit of transactions to the transactions API and turns the HTTP response into
 * counts of succeeded and failed edits. The request combines the account guid from the preference
 * store with the edit's guids and justification, and the call runs on the provider's main
 * scheduler. A 4xx response becomes UnrecoverableException and any other unsuccessful response
 * becomes RepositoryHttpError. An InterruptedIOException is replaced by RepositoryUnknownError.
 */
package app.bulkedit

import app.bulkedit2.BulkEdit
import app.bulkedit2.BulkEditResult
import app.datastore.PreferenceStore
import app.dispatch.DefaultSchedulerProvider
import app.dispatch.SchedulerProvider
import app.network.interceptor.RepositoryHttpError
import app.network.interceptor.RepositoryUnknownError
import app.transactions.api.TransactionsApi
import app.ui.validation.UnrecoverableException

import com.sylatix.smartdata.api.transactions.models.BulkEditRequestApiModel
import com.sylatix.smartdata.api.transactions.models.BulkEditResponseApiModel

import kotlinx.coroutines.withContext

import java.io.InterruptedIOException

class BulkEditRepositoryImpl(
    private val transactionsApi: TransactionsApi,
    private val datastore: PreferenceStore,
    private val dispatcherProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BulkEditRepository {
    override suspend fun bulkEditTransactions(bulkEdit: BulkEdit): BulkEditResult {
        return try {
            val request = BulkEditRequestApiModel(
                accountGuid = datastore.getAccountGuid(),
                transactionGuids = bulkEdit.transactionGuids,
                businessJustification = bulkEdit.businessJustification
            )

            val response = withContext(dispatcherProvider.mainScheduler) {
                transactionsApi.bulkEditTransactions(
                    body = request
                )
            }

            if (response.isSuccessful) {
                val body: BulkEditResponseApiModel? = response.body()
                // A missing body or a missing failed list counts as zero failures, so every
                // submitted guid counts as succeeded.
                val failedGuids = body?.failedTransactionGuids?.size ?: 0
                // Successes are submitted minus failed: 10 guids with 3 failed guids give (code,
                // 7, 3).
                BulkEditResult(
                    response.code(),
                    bulkEdit.transactionGuids.size - failedGuids,
                    failedGuids
                )
            } else {
                when (response.code()) {
                    in 400..499 -> throw UnrecoverableException(response.code(), "400 level error from ${response.message()}")
                    else -> throw RepositoryHttpError(response.code(), response.message())
                }
            }
        } catch (t: Throwable) {
            // Both exceptions thrown above and any other throwable pass through unchanged; only
            // InterruptedIOException is replaced.
            throw when (t) {
                is InterruptedIOException -> RepositoryUnknownError()
                else -> t
            }
        }
    }
}
