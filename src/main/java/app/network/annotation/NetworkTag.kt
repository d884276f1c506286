/*
 * Retrofit builds the implementation. Each log call suspends while one SplunkLogApiModel is sent
 * as the POST body, and it returns nothing to the caller.
 */
package app.network.annotation

import com.sylatix.smartdata.api.logging.SplunkLogApiModel
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The error-logging service: SplunkLoggingProvider posts one log entry per failed logged call.
 * Created by app/di/HttpApiFactory through ServiceFactory, like the other Retrofit interfaces.
 */
interface NetworkTag {
    @POST("services/logging-service/public/logs")
    suspend fun log(@Body log: SplunkLogApiModel)
}
