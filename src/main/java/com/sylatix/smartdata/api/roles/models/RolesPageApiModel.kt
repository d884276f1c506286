/*
 * Holds one page of roles decoded from JSON: a list of role models plus the activeRoleGuid string,
 * both required.
 */
package com.sylatix.smartdata.api.roles.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RolesPageApiModel(
    @Json(name = "activeRoleGuid") val activeRoleGuid: String,
    @Json(name = "roles") val roles: List<RoleApiModel>,
)
