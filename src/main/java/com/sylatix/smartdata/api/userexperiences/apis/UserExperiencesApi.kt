/*
 * Declares a Retrofit endpoint that fetches user experiences with a GET request to a relative
 * path, so the full URL depends on the base URL of the Retrofit instance. The caller suspends
 * until the call ends and gets an MCResult holding either the decoded list or a typed error body.
 */
package com.sylatix.smartdata.api.userexperiences.apis

import com.sylatix.smartdata.api.ErrorTypeWithBody
import com.sylatix.smartdata.api.MCResult
import com.sylatix.smartdata.api.logging.ApiOperationLog
import com.sylatix.smartdata.api.userexperiences.models.UserExperienceApiModel
import com.sylatix.smartdata.api.userexperiences.models.UserExperiencesErrorApiModel
import com.sylatix.smartdata.logging.LoggingConstants.TriggerLocation
import com.sylatix.smartdata.logging.OperationType
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Tag

interface UserExperiencesApi {

    /**
     * Each entry in experienceTypes is sent as its own experience_type query parameter, while
     * supportedRoleTypes is sent as a single value; triggerLocation is attached to the request as
     * a tag and is not sent to the server.
     */
    @GET("services/expense-management/protected/user-experiences")
    @ApiOperationLog(operation = OperationType.PostAuth)
    suspend fun getUserExperiences(
        @Query("experience_type")
        experienceTypes: List<String>,
        @Query("supported_role_types")
        supportedRoleTypes: String,
        @Tag triggerLocation: TriggerLocation,
    ): MCResult<List<UserExperienceApiModel>, ErrorTypeWithBody<UserExperiencesErrorApiModel>>
}
