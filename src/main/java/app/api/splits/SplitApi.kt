/*
 * Deletes splits at a given address and replaces a transaction's split list.
 */
package app.api.splits

import app.logging.LogOperation
import app.network.annotation.LoggedOperation
import com.sylatix.smartdata.api.splits.models.SplitApiModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Url

interface SplitApi {
    /**
     * The path argument is the full request address; an error status returns inside the Response
     * instead of throwing.
     */
    @LoggedOperation(operation = LogOperation.SaveTransaction)
    @DELETE
    suspend fun deleteSplits(@Url path: String): Response<Unit>

    /**
     * PUT sends the complete list and returns a list of the same model.
     */
    @LoggedOperation(operation = LogOperation.SaveTransaction)
    @PUT("services/split-service/protected/transactions/{transactionGuid}/splits")
    suspend fun replaceSplits(
        @Path("transactionGuid") transactionGuid: String,
        @Body body: List<SplitApiModel>
    ): List<SplitApiModel>
}
