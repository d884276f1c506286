/*
 * Holds one optional description, read from and written to the JSON key description.
 */
package com.sylatix.smartdata.api.transactions.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BusinessJustificationApiModel(
    @Json(name = "description")
    var description: String? = null
)
