/*
 * Mutable Moshi model of a tax; all six fields are nullable vars defaulting to null, so JSON may
 * omit any of them and callers may fill them in later.
 */
package com.sylatix.smartdata.api.tax.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateTaxApiModel(
    @Json(name = "amount") var amount: Double? = null,
    @Json(name = "type") var type: String? = null,
    @Json(name = "currencyCode") var currencyCode: String? = null,
    @Json(name = "transactionGuid") var transactionGuid: String? = null,
    @Json(name = "taxRateGuid") var taxRateGuid: String? = null,
    @Json(name = "percentage") var percentage: Double? = null
)
