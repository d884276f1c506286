/*
 * Fetches a user's roles and UI features, and switches the session's role with a PATCH.
 */
package app.api.roles

import app.logging.LogOperation
import app.network.annotation.LoggedOperation
import com.sylatix.smartdata.api.roles.models.UserFeaturesApiModel
import com.sylatix.smartdata.api.roles.models.UserRoleApiModel
import com.sylatix.smartdata.auth.SwitchRoleMapping
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

interface UserRoleApi {
    @LoggedOperation(operation = LogOperation.None)
    @GET("services/usersecurity-service/protected/roles")
    suspend fun getUserRoles(
        @Query("userGuid") userGuid: String,
    ): List<UserRoleApiModel>

    /**
     * Takes no arguments; the path names no user, only self.
     */
    @LoggedOperation(operation = LogOperation.None)
    @GET("services/ui-experience-service/protected/ui-experiences/self")
    suspend fun getUserFeatures(): UserFeaturesApiModel

    /**
     * The mapping is sent as the PATCH body; an error status comes back in the Response rather
     * than as an exception, so check isSuccessful.
     */
    @LoggedOperation(operation = LogOperation.None)
    @PATCH("services/usersecurity-service/protected/session/{sessionId}")
    suspend fun switchRole(
        @Path("sessionId") sessionId: String,
        @Body switchRoleMapping: SwitchRoleMapping
    ): Response<Unit>
}
