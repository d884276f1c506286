/*
 * Declares Retrofit suspend calls for a paged account list and a ping that returns the raw body.
 */
package app.api.accounts

import app.logging.LogOperation
import app.network.annotation.LoggedOperation
import com.sylatix.smartdata.api.accounts.models.AccountApiModel
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query
import java.math.BigDecimal

interface AccountApi {
    /**
     * Page numbers go out through BigDecimal.toString, so BigDecimal(2) sends page=2.
     */
    @LoggedOperation(operation = LogOperation.None)
    @GET("services/account-service/protected/accounts")
    suspend fun getAccounts(
        @Query("page") page: BigDecimal,
        @Query("pageLength") pageLength: BigDecimal,
    ): List<AccountApiModel>

        /**
         * The caller must close the raw ResponseBody.
         */
        @LoggedOperation(operation =LogOperation.None)
    @GET("sdng/sdngPing.do")
        suspend fun ping(
            @Query("requestId") requestId: Int
        ) : ResponseBody
}
