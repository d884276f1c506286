/*
 * Holds the error payload of a group review as nested data classes: error, then details, then
 * violation. Every property is a nullable String or a nested object that defaults to null, so any
 * subset of keys can be decoded.
 */
package com.sylatix.smartdata.api.groups.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReviewErrorApiModel(
    @Json(name = "code") val code: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "scope") val scope: String? = null,
    @Json(name = "details") val details: Details? = null
) {

  /**
   * Ties the error to a resource identifier and, optionally, the single property violation behind
   * it.
   */
  @JsonClass(generateAdapter = true)
  data class Details(
      @Json(name = "resourceGuid") val resourceGuid: String? = null,
      @Json(name = "violation") val violation: Violation? = null
  ) {

    /**
     * Names the offending property and its value, with an explanation.
     */
    @JsonClass(generateAdapter = true)
    data class Violation(
        @Json(name = "property") val property: String? = null,
        @Json(name = "value") val value: String? = null,
        @Json(name = "description") val description: String? = null
    )
  }
}
