/*
 * Holds one key-value string pair, each side null when missing from JSON.
 */
package com.sylatix.smartdata.api.workflow.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AttributeApiModel(
    @Json(name = "key")
    var key: String? = null,
    @Json(name = "value")
    var value: String? = null
)
