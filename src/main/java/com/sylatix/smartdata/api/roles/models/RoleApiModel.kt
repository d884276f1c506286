/*
 * Describes one role as sent over the API, with each property under the JSON name of the same
 * spelling; roleGuid, roleType and roleDescription are required, while the three entity fields may
 * be null or absent.
 */
package com.sylatix.smartdata.api.roles.models

import com.sylatix.smartdata.domain.roles.AccountStatus
import com.sylatix.smartdata.domain.roles.RoleType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoleApiModel(
    @Json(name = "roleGuid")
    val roleGuid: String,
    @Json(name = "roleType")
    val roleType: RoleType,
    @Json(name = "roleDescription")
    val roleDescription: String,
    @Json(name = "entityName")
    val entityName: String?,
    @Json(name = "entityStatus")
    val entityStatus: AccountStatus?,
    @Json(name = "entityAccountLast4")
    val entityAccountLast4: String?
)
