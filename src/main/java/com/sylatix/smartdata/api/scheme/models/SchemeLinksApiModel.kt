/*
 * Holds the links of a scheme, a self link and a fields link, both optional and null by default.
 */
package com.sylatix.smartdata.api.scheme.models

import com.sylatix.smartdata.api.models.LinkDetailApiModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SchemeLinksApiModel(
  @Json(name = "self") val self: LinkDetailApiModel? = null,
  @Json(name = "fields") val fields: LinkDetailApiModel? = null
)
