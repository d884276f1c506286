/*
 * Wraps a single role GUID, read and written as the JSON field "roleGuid".
 */
package com.sylatix.smartdata.api.roles.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoleGuidApiModel(
    val roleGuid: String
)
