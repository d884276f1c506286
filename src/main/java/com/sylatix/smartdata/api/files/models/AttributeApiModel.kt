/*
 * One string key/value pair, read from and written to JSON under "key" and "value".
 */
package com.sylatix.smartdata.api.files.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AttributeApiModel(
        @Json(name = "key") var key: String,
        @Json(name = "value") var value: String
)
