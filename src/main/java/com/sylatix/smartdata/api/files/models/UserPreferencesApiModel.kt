/*
 * Holds four optional string user-preference values for Moshi JSON mapping; each property defaults
 * to null when its name is absent.
 */
package com.sylatix.smartdata.api.files.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserPreferencesApiModel(
    @Json(name = "userRoleGuid") var userRoleGuid: String? = null,
    @Json(name = "userId") var userId: String? = null,
    @Json(name = "ldapId") var ldapId: String? = null,
    @Json(name = "emailEncryptKey") var emailEncryptKey: String? = null,
)
