/*
 * Deletes, patches and creates a transaction's taxes and lists tax rates; delete and patch take a
 * whole address, and create builds its path from the transaction GUID.
 */
package app.api.tax

import app.logging.LogOperation
import app.network.annotation.LoggedOperation
import com.sylatix.smartdata.api.models.PatchListApiModel
import com.sylatix.smartdata.api.tax.models.CreateTaxApiModel
import com.sylatix.smartdata.api.tax.models.TaxApiModel
import com.sylatix.smartdata.api.tax.models.TaxRateApiModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

interface TaxApi {
    /**
     * An error status comes back in the Response and does not throw.
     */
    @LoggedOperation(operation = LogOperation.SaveTransaction)
    @DELETE
    suspend fun deleteTaxes(@Url url: String): Response<Unit>

    /**
     * Sends a list of patch entries and gets back a single tax model.
     */
    @LoggedOperation(operation = LogOperation.SaveTransaction)
    @PATCH
    suspend fun patchTaxes(
        @Url url: String,
        @Body body: List<PatchListApiModel>
    ): TaxApiModel

    @LoggedOperation(operation = LogOperation.SaveTransaction)
    @POST("services/tax-service/protected/transactions/{transactionGuid}/taxes")
    suspend fun createTax(
        @Path("transactionGuid") transactionGuid: String,
        @Body body: CreateTaxApiModel
    ): TaxApiModel

    /**
     * Takes no arguments; the path alone selects the rates.
     */
    @LoggedOperation(operation = LogOperation.GetTransactionDetails)
    @GET("services/tax-service/protected/tax-rates")
    suspend fun getTaxRates(): List<TaxRateApiModel>
}
