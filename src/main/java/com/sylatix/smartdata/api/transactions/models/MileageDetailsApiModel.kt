/*
 * The properties guid and name read the JSON keys rateGuid and rateName; rate, unit and distance
 * keep their own names, and none may be null.
 */
package com.sylatix.smartdata.api.transactions.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class MileageDetailsApiModel(
    @Json(name = "rateGuid") val guid: String,
    @Json(name = "rateName") val name: String,
    @Json(name = "rate") val rate: BigDecimal,
    @Json(name = "unit") val unit: String,
    @Json(name = "distance") val distance: BigDecimal
)
