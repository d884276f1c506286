/*
 * Holds a name filter as a type string and a list of name regex strings; both are nullable and
 * default to null.
 */
package com.sylatix.smartdata.api.workflow.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EntityNameFilterApiModel(
    @Json(name = "type")
    var type: String? = null,
    @Json(name = "nameRegex")
    var nameRegex: List<String>? = null
)
