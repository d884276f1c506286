/*
 * Pairs an integer total with a list of authorization models, both required when decoding.
 */
package com.sylatix.smartdata.api.transactions.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthorizationsPageApiModel(
    @Json(name = "total") val total: Int,
    @Json(name = "authorizations") val authorizations: List<AuthorizationApiModel>,
)
