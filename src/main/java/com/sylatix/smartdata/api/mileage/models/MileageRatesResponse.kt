/*
 * Models the mileage-rates payload as Moshi-annotated data classes: an outer object holding a list
 * of rate entries. Each entry has required text fields, a BigDecimal rate and a default flag, plus
 * two optional dates.
 */
package com.sylatix.smartdata.api.mileage.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import java.time.LocalDate

@JsonClass(generateAdapter = true)
data class MileageRatesResponse(
        @Json(name = "mileageRates")
        val mileageRates: List<MileageRateApiModel>
) {
    /**
     * The two dates are the only nullable properties, so they are the only fields the matching
     * adapter lets be absent.
     */
    @JsonClass(generateAdapter = true)
    data class MileageRateApiModel(
            @Json(name = "guid")
            val guid: String,

            @Json(name = "name")
            val name: String,

            @Json(name = "rate")
            val rate: BigDecimal,

            @Json(name = "unit")
            val unit: String,

            @Json(name = "default")
            val default: Boolean,

            @Json(name = "effectiveDate")
            val effectiveDate: LocalDate?,

            @Json(name = "expirationDate")
            val expirationDate: LocalDate?
    )
}
