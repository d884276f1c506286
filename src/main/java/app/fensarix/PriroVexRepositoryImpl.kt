/*
 * Saves a new transaction through the API and returns it as a one-item flow carrying the ids and
 * link the server assigned. HTTP client errors are rethrown as UnrecoverableException, and only a
 * result that is emitted successfully is sent to analytics. Everything upstream of flowOn runs on
 * the provider's mainScheduler.
 */
package app.fensarix

import app.analytics.AnalyticsTracker
import app.bulkedit2.Transaction
import app.bulkedit2.copy
import app.datastore.PreferenceStore
import app.dispatch.DefaultSchedulerProvider
import app.dispatch.SchedulerProvider
import app.transactions.api.TransactionsApi
import app.ui.validation.UnrecoverableException
import app.util.isClientError
import com.sylatix.smartdata.api.transactions.models.TransactionApiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import retrofit2.HttpException

class PriroVexRepositoryImpl(
    val transactionsApi: TransactionsApi,
    val datastore: PreferenceStore,
    val analyticsProvider: AnalyticsTracker,
    private val dispatcherProvider: SchedulerProvider = DefaultSchedulerProvider(),
) : PriroVexRepository {
    override suspend fun fetchTransaction(transaction: Transaction): Flow<Transaction> = flow {
        val transactionPost = TransactionApiModel(
            accountGuid = datastore.getAccountId(),
            currencyCode = transaction.currencyNumber,
            type = transaction.type.apiCode,
            transactionDate = transaction.transactionDate,
            amount = transaction.amount,
            name = transaction.name
        )

        // The account id is read from the store again here and passed as its own argument as well
        // as inside the request body.
        val transactionPostResult = transactionsApi.saveTransaction(
            datastore.getAccountId(),
            transactionPost
        )

        // Null fields in the response become empty strings, so a missing links or self object
        // gives an empty link rather than an exception.
        emit(
            transaction.copy(
                transactionId = transactionPostResult.transactionGuid.orEmpty(),
                corpId = transactionPostResult.corpGuid.orEmpty(),
                link = transactionPostResult.links?.self?.linkHref.orEmpty()
            )
        )
    }.catch { throwable ->
        throw if (throwable is HttpException && throwable.isClientError()) {
            // Only HTTP errors for which isClientError holds are wrapped, keeping their status
            // code; every other failure passes through unchanged.
            UnrecoverableException(throwable.code(), "400 level error from Create POST")
        } else {
            throwable
        }
    }.onEach { result ->
        analyticsProvider.trackEvent("Create Expense", result.toAnalyticsMap(false).toMutableMap().apply {
            // These puts overwrite any keys of the same name from toAnalyticsMap. The amount 12.50
            // becomes "12.5" and 100.00 becomes "100", because toPlainString avoids the 1E+2 form
            // that stripTrailingZeros gives.
            put("merchantdetail", result.name)
            put("transactionID", result.transactionId)
            put("transactionamount", result.amount.stripTrailingZeros().toPlainString())
        })
    }.flowOn(dispatcherProvider.mainScheduler)

    // The view model takes this as the new amount's currency: the store's posted currency code.
    override fun getMerchantName(): String = datastore.getCurrencyCode() ?: ""
}
