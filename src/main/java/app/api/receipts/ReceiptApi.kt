/*
 * Adds, deletes and reads receipts; only adding builds its path from account and transaction
 * GUIDs, and the other two take a whole address.
 */
package app.api.receipts

import app.logging.LogOperation
import app.network.annotation.LoggedOperation
import com.sylatix.smartdata.api.receipts.models.ReceiptApiModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

interface ReceiptApi {
    @LoggedOperation(operation = LogOperation.SaveTransaction)
    @POST("services/receipt-service/protected/accounts/{accountGuid}/transactions/{transactionGuid}/receipts")
    suspend fun addReceipt(
        @Path("accountGuid") accountGuid: String,
        @Path("transactionGuid") transactionGuid: String,
        @Body receipt: ReceiptApiModel
    ): ReceiptApiModel

    /**
     * Because this returns Response, an HTTP error status does not throw; check isSuccessful
     * before treating the receipt as deleted.
     */
    @LoggedOperation(operation = LogOperation.SaveTransaction)
    @DELETE
    suspend fun deleteReceiptByUrl(@Url url: String): Response<Unit>

    /**
     * An error status throws here, since the body is returned directly.
     */
    @LoggedOperation(operation = LogOperation.GetTransactionDetails)
    @GET
    suspend fun getReceipt(@Url string: String): ReceiptApiModel
}
