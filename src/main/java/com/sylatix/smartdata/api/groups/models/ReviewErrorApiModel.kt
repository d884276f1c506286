package com.sylatix.smartdata.api.groups.models

import com.squareup.moshi.g
import com.squareup.moshi.i

/**
 * Every property defaults to null, so any field may be absent from the JSON. The nested Details
 * and Violation classes follow the same rule.
 */
@i(generateAdapter = true)
data class ReviewErrorApiModel(
    @g(name = "code") val code: String? = null,
    @g(name = "description") val description: String? = null,
    @g(name = "scope") val scope: String? = null,
    @g(name = "details") val details: Details? = null
) {

  @i(generateAdapter = true)
  data class Details(
      @g(name = "resourceGuid") val resourceGuid: String? = null,
      @g(name = "violation") val violation: Violation? = null
  ) {

    @i(generateAdapter = true)
    data class Violation(
        @g(name = "property") val property: String? = null,
        @g(name = "value") val value: String? = null,
        @g(name = "description") val description: String? = null
    )
  }
}
