/*
 * Declares Retrofit endpoints that replace allocations: each method sends a list of applied-value
 * models with PUT and returns the list decoded from the response. The imports alias Retrofit
 * annotations, so p is PUT, s is Path, a is Body and y is Url. All three calls are tagged for
 * logging as SaveTransaction.
 */
package app.allocation.api

import app.logging.LogOperation
import app.network.annotation.LoggedOperation
import com.sylatix.smartdata.api.transactionallocation.models.AppliedValueApiModel
import retrofit2.http.Body as a
import retrofit2.http.PUT as p
import retrofit2.http.Path as s
import retrofit2.http.Url as y

interface TransactionAllocationApi {

    @LoggedOperation(operation = LogOperation.SaveTransaction)
    @p("services/transaction-allocation-service/protected/accounts/{accountGuid}/transactions/{transactionGuid}/allocations")
    suspend fun saveTransactionAllocations(
        @s("accountGuid") accountGuid: String,
        @s("transactionGuid") transactionGuid: String,
        @a body: List<AppliedValueApiModel>,
    ): List<AppliedValueApiModel>

    @LoggedOperation(operation = LogOperation.SaveTransaction)
    @p("services/transaction-allocation-service/protected/accounts/{accountGuid}/transactions/{transactionGuid}/splits/{splitGuid}/allocations")
    suspend fun saveSplitAllocations(
        @s("accountGuid") accountGuid: String,
        @s("transactionGuid") transactionGuid: String,
        @s("splitGuid") splitGuid: String,
        @a body: List<AppliedValueApiModel>,
    ): List<AppliedValueApiModel>

    /**
     * With a bare PUT and a Url parameter, the caller supplies the whole endpoint address, so any
     * allocation path can be saved through this one method.
     */
    @LoggedOperation(operation = LogOperation.SaveTransaction)
    @p
    suspend fun saveAllocationsByUrl(@y url: String, @a body: List<AppliedValueApiModel>): List<AppliedValueApiModel>
}
