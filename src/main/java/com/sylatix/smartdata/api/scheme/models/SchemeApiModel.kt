/*
 * Holds one scheme record from the API: corp and scheme identifiers, name, status and links, all
 * optional and null by default.
 */
package com.sylatix.smartdata.api.scheme.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SchemeApiModel(
  @Json(name = "corpGuid") val corpGuid: String? = null,
  @Json(name = "schemeGuid") val schemeGuid: String? = null,
  @Json(name = "schemeName") val schemeName: String? = null,
  @Json(name = "status") val status: String? = null,
  @Json(name = "_links") val links: SchemeLinksApiModel? = null
)
