/*
 * Describes one tax rate: the "taxRateGuid" key maps to guid, a missing percentage defaults to
 * zero, and the other fields default to null.
 */
package com.sylatix.smartdata.api.tax.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class TaxRateApiModel(

    @Json(name = "taxRateGuid")
    val guid: String? = null,

    @Json(name = "description")
    val description: String? = null,

    @Json(name = "percentage")
    val percentage: BigDecimal? = BigDecimal(0)

)
