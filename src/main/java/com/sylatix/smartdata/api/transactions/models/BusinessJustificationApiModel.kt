package com.sylatix.smartdata.api.transactions.models

import b.k.a.Json
import b.k.a.JsonClass

/**
 * description defaults to null, so an empty JSON object still decodes.
 */
@JsonClass(generateAdapter = true)
data class BusinessJustificationApiModel(
    @Json(name = "description")
    var description: String? = null
)
