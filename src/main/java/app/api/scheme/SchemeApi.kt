/*
 * Lists an account's schemes from the cost-allocation service.
 */
package app.api.scheme

import app.logging.LogOperation
import app.network.annotation.LoggedOperation
import com.sylatix.smartdata.api.scheme.models.SchemeApiModel
import retrofit2.http.GET
import retrofit2.http.Path

interface SchemeApi {
    /**
     * The leading slash makes the path start at the host root and ignores any path in the base
     * URL.
     */
    @LoggedOperation(operation = LogOperation.GetTransactionDetails)
    @GET("/services/cost-allocation-service/protected/accounts/{accountGuid}/schemes")
    suspend fun getSchemes(@Path("accountGuid") accountGuid: String): List<SchemeApiModel>
}
