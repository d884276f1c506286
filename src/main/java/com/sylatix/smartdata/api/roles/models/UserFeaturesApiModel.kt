/*
 * Holds the JSON shape of one user's feature set: four optional identifier strings and a list of
 * feature names, each defaulting to null when absent.
 */
package com.sylatix.smartdata.api.roles.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserFeaturesApiModel(
    @Json(name = "userGuid")
    val userGuid: String? = null,

    @Json(name = "roleGuid")
    val roleGuid: String? = null,

    @Json(name = "entityGuid")
    val entityGuid: String? = null,

    @Json(name = "authenticatedUserGuid")
    val authenticatedUserGuid: String? = null,

    @Json(name = "features")
    val features: List<String>? = null
)
