/*
 * Holds the JSON shape that links a user to a role, template and entity, as four mutable optional
 * identifier strings defaulting to null.
 */
package com.sylatix.smartdata.api.roles.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserRoleApiModel(
    @Json(name = "roleGuid")
    var roleGuid: String? = null,

    @Json(name = "userGuid")
    var userGuid: String? = null,

    @Json(name = "templateGuid")
    var templateGuid: String? = null,

    @Json(name = "entityGuid")
    var entityGuid: String? = null
)
