/*
 * Loads one page of transactions as a cold flow. It reads a stored value from the preference store
 * and sends it as the auth header to the list API. A successful response is mapped into a
 * TransactionsPage, and a failed one is turned into a typed exception. hasMore reads the same
 * store and never looks at a loaded page.
 */
package app.review

import app.datastore.PreferenceStore
import app.dispatch.DefaultSchedulerProvider
import app.dispatch.SchedulerProvider
import app.bulkedit2.Transaction
import app.bulkedit2.TransactionStatus
import app.bulkedit2.TransactionsPage
import app.transactions.api.TransactionsApi
import app.network.interceptor.RepositoryHttpError
import app.network.interceptor.RepositoryUnknownError
import app.ui.validation.UnrecoverableException
import java.io.InterruptedIOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class TransactionsRepositoryImpl(
    private val transactionsApi: TransactionsApi,
    private val datastore: PreferenceStore,
    private val dispatcherProvider: SchedulerProvider = DefaultSchedulerProvider()
) : ItemSource {

    override suspend fun loadItems(
        filter: TransactionStatus,
        pageNumber: Int
    ): Flow<TransactionsPage> {
        return flow {
            val authHeader: String = datastore.getTransactionsLink()

            // Sends the filter's apiParam as a one-element list, along with the page number and
            // the value 100.
            transactionsApi.getTransactionsList(
                authHeader,
                listOf(filter.apiParam),
                null,
                null,
                pageNumber,
                100,
                null
            ).run {
                val errorMsg = message()
                if (isSuccessful()) {
                    // The total comes from the x-total-count header. A missing header becomes an
                    // empty string, which toInt rejects with NumberFormatException. A null body
                    // yields an empty item list.
                    emit(
                        TransactionsPage(
                            headers()["x-total-count"].orEmpty().toInt(),
                            body()?.map { Transaction(it, null, false, false, false, null, null, false, null, null, false, 0xFFE) }.orEmpty()
                        )
                    )
                } else {
                    // For example, code 404 throws UnrecoverableException and 500 throws
                    // RepositoryHttpError with the response message.
                    throw if (code() in 400..499) {
                        UnrecoverableException(code(), "400 level error from $errorMsg")
                    } else {
                        RepositoryHttpError(code(), errorMsg)
                    }
                }
            }
        }.catch { t ->
            if (t is InterruptedIOException) {
                // catch sees exceptions thrown upstream, including the ones above. Only
                // InterruptedIOException is replaced; anything else is rethrown as is.
                throw RepositoryUnknownError()
            } else {
                throw t
            }
        }.flowOn(dispatcherProvider.mainScheduler)
    }

    /**
     * True only when the cash-transaction flag is set and the stored link is neither null nor
     * empty.
     */
    override fun hasMore(): Boolean {
        return datastore.isCreateCashTransaction() && !datastore.getTransactionsLink().isNullOrEmpty()
    }
}
