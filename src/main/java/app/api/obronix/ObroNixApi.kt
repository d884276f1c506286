/*
 * Reads scheme fields, default layouts and field values; two calls build cost-allocation paths
 * from GUIDs and two take a whole address from the caller.
 */
package app.api.obronix

import app.logging.LogOperation
import app.network.annotation.LoggedOperation
import com.sylatix.smartdata.api.obronix.models.DefaultValuesResponseApiModel
import com.sylatix.smartdata.api.obronix.models.FieldApiModel
import com.sylatix.smartdata.api.obronix.models.ValueApiModel
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface ObroNixApi {
    /**
     * Adds a fixed X-Operation-ID header to every request of this call only.
     */
    @LoggedOperation(operation = LogOperation.GetTransactionDetails)
    @Headers("X-Operation-ID: getSchemeFieldCollection")
    @GET
    suspend fun getSchemeFields(@Url url: String): List<FieldApiModel>

    /**
     * The leading slash resolves the path from the host root and drops any path in the base URL;
     * accountGuid is sent as ownerGuid.
     */
    @LoggedOperation(operation = LogOperation.GetTransactionDetails)
    @GET("/services/cost-allocation-service/protected/schemes/{schemeGuid}/default-layouts")
    suspend fun getDefaultLayouts(
        @Path("schemeGuid") schemeGuid: String,
        @Query("type") type: String,
        @Query("ownerGuid") accountGuid: String
    ): DefaultValuesResponseApiModel

    @LoggedOperation(operation = LogOperation.GetTransactionDetails)
    @GET
    suspend fun getValuesByUrl(@Url url: String): List<ValueApiModel>

    /**
     * Returns the same model list as getValuesByUrl but builds the address from the two GUIDs.
     */
    @LoggedOperation(operation = LogOperation.GetTransactionDetails)
    @GET("/services/cost-allocation-service/protected/schemes/{schemeGuid}/fields/{fieldGuid}/values")
    suspend fun getFieldValues(
        @Path("schemeGuid") schemeGuid: String,
        @Path("fieldGuid") fieldGuid: String
    ): List<ValueApiModel>
}
