/*
 * Fetches one entity model, either from an address the caller supplies or by GUID.
 */
package app.api.entity

import app.logging.LogOperation
import app.network.annotation.LoggedOperation
import com.sylatix.smartdata.api.entity.models.EntityApiModel
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url

interface EntityApi {
    @LoggedOperation(operation = LogOperation.None)
    @GET
    suspend fun getEntityByUrl(@Url url: String): EntityApiModel

    /**
     * Retrofit URL-encodes the GUID into a single path segment, so a slash in it becomes %2F.
     */
    @LoggedOperation(operation = LogOperation.None)
    @GET("services/entity-service/protected/entities/{entityGuid}")
    suspend fun getEntity(@Path("entityGuid") entityGuid: String): EntityApiModel
}
