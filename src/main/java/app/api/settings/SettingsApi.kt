/*
 * Fetches effective settings by name from an address the caller supplies.
 */
package app.api.settings

import app.logging.LogOperation
import app.network.annotation.LoggedOperation
import com.sylatix.smartdata.api.settings.models.EffectiveSettingApiModel
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface SettingsApi {
    /**
     * Retrofit appends name as a query parameter to the given address, after any query the address
     * already has.
     */
    @LoggedOperation(operation = LogOperation.None)
    @GET
    suspend fun getEffectiveSettings(
        @Url url: String,
        @Query("name") name: String
    ): List<EffectiveSettingApiModel>
}
