/*
 * Declares Retrofit transaction endpoints with aliased annotations: f is GET, o is POST, p is PUT,
 * n is PATCH, b_2 is DELETE, s is Path, t is Query, a is Body, y is Url and a0_2 is Response.
 * Methods returning a0_2 give the caller the raw HTTP response with its status, so HTTP errors
 * come back as values instead of exceptions. The rest return decoded bodies.
 */
package app.transactions.api

import app.logging.LogOperation
import app.network.annotation.LoggedOperation
import com.sylatix.smartdata.api.models.PatchListApiModel
import com.sylatix.smartdata.api.transactions.models.BulkEditRequestApiModel
import com.sylatix.smartdata.api.transactions.models.BulkEditResponseApiModel
import com.sylatix.smartdata.api.transactions.models.IxmeVelRequestApiModel
import com.sylatix.smartdata.api.transactions.models.IxmeVelResponseApiModel
import com.sylatix.smartdata.api.transactions.models.TransactionApiModel
import com.sylatix.smartdata.api.transactions.models.TransactionDetailsApiModel
import retrofit2.Response as a0_2
import retrofit2.http.Body as a
import retrofit2.http.DELETE as b_2
import retrofit2.http.GET as f
import retrofit2.http.PATCH as n
import retrofit2.http.POST as o
import retrofit2.http.PUT as p
import retrofit2.http.Path as s
import retrofit2.http.Query as t
import retrofit2.http.Url as y

interface TransactionsApi {

    /**
     * Both identifiers go in the query string, not the path.
     */
    @LoggedOperation(operation = LogOperation.GetTransactionDetails)
    @f("services/expense-management/expense")
    suspend fun getTransactionDetails(
        @t(value = "account_guid") accountGuid: String,
        @t(value = "transaction_guid") transactionGuid: String
    ): TransactionDetailsApiModel
    @LoggedOperation(operation = LogOperation.DeleteTransaction)
    @b_2("services/transaction-service/protected/accounts/{accountGuid}/transactions/{transactionGuid}")
    suspend fun deleteTransaction(
        @s("accountGuid") accountGuid: String,
        @s("transactionGuid") transactionGuid: String
    ): a0_2<Unit>

    /**
     * The caller passes the full target URL, and the response body is decoded as a transaction
     * model.
     */
    @LoggedOperation(operation = LogOperation.SaveTransaction)
    @n
    suspend fun patchTransactionByUrl(@y url: String, @a body: List<PatchListApiModel>): TransactionApiModel

    /**
     * Each status becomes a repeated status parameter, and Retrofit leaves out query parameters
     * whose value is null, so null dates or sort send no filter.
     */
    @LoggedOperation(operation = LogOperation.GetTransactionsList)
    @f
    suspend fun getTransactionsList(
        @y url: String,
        @t(value = "status") status: List<String>,
        @t(value = "startDate") startDate: org.threeten.bp.LocalDate?,
        @t(value = "endDate") endDate: org.threeten.bp.LocalDate?,
        @t(value = "page") page: Int,
        @t(value = "pageLength") pageLength: Int,
        @t(value = "sort") sort: Map<String, String>?
    ): a0_2<List<TransactionApiModel>>

    @LoggedOperation(operation = LogOperation.None)
    @o("services/expense-management/expense/bulk-submit")
    suspend fun ixmeVelTransactions(@a body: IxmeVelRequestApiModel): IxmeVelResponseApiModel

    @LoggedOperation(operation = LogOperation.None)
    @p("services/expense-management/expense/bulk-edit")
    suspend fun bulkEditTransactions(@a body: BulkEditRequestApiModel): a0_2<BulkEditResponseApiModel>

    /**
     * Creates a transaction under the account by posting the full model and decodes the reply.
     */
    @LoggedOperation(operation = LogOperation.SaveTransaction)
    @o("services/transaction-service/protected/accounts/{accountGuid}/transactions")
    suspend fun saveTransaction(@s("accountGuid") accountGuid: String, @a body: TransactionApiModel): TransactionApiModel
}
