/*
 * Retrofit calls for listing roles of a given type and for switching the current session's role,
 * either by role type or by a specific role guid. Each call returns an MCResult holding either the
 * success model or an ApiError. Both switch calls use the same PUT endpoint, differ only in body
 * model, and return cookies.
 */
package com.sylatix.smartdata.api.roles.apis

import com.sylatix.smartdata.api.MCResult
import com.sylatix.smartdata.api.logging.ApiOperationLog
import com.sylatix.smartdata.api.roles.models.CookiesApiModel
import com.sylatix.smartdata.api.roles.models.RoleGuidApiModel
import com.sylatix.smartdata.api.roles.models.RoleTypeApiModel
import com.sylatix.smartdata.api.roles.models.RolesPageApiModel
import com.sylatix.smartdata.error.ApiError
import com.sylatix.smartdata.logging.LoggingConstants.TriggerLocation
import com.sylatix.smartdata.logging.OperationType
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Tag

interface RolesApi {

    companion object {
        /**
         * Status code 422, named as the response when no roles of the requested type exist.
         */
        const val NO_ROLES_OF_TYPE_ERROR_STATUS_CODE = 422
    }

    @ApiOperationLog(operation = OperationType.None)
    @GET("/services/expense-management/protected/roles")
    suspend fun getRoles(@Query("role_type") roleType: String): MCResult<RolesPageApiModel, ApiError>

    @ApiOperationLog(operation = OperationType.PostAuth)
    @PUT("services/expense-management/protected/sessions/current/role-type")
    suspend fun useRoleOfType(@Body roleTypeApiModel: RoleTypeApiModel): MCResult<CookiesApiModel, ApiError>

    @ApiOperationLog(operation = OperationType.PostAuth)
    @PUT("services/expense-management/protected/sessions/current/role-type")
    suspend fun useRoleWithGuid(@Body roleGuidApiModel: RoleGuidApiModel, @Tag triggerLocation: TriggerLocation = TriggerLocation.AccountSwitcher): MCResult<CookiesApiModel, ApiError>
}
