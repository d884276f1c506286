/*
 * Holds the fields response. The five strings default to null and the fields list defaults to
 * empty, so a JSON reply missing any of these members still builds a value.
 */
package com.sylatix.smartdata.api.obronix.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FieldsApiResponseBody(
  @Json(name = "corpGuid") val corpGuid: String? = null,
  @Json(name = "schemeGuid") val schemeGuid: String? = null,
  @Json(name = "schemeName") val schemeName: String? = null,
  @Json(name = "allowLmToManageSw") val allowLmToManageSw: String? = null,
  @Json(name = "status") val status: String? = null,
  @Json(name = "fields") val fields: List<FieldApiModel> = listOf()
)
