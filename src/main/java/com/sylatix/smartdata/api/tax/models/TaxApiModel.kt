/*
 * Immutable Moshi model of a tax, with its own taxGuid, the rate percentage under taxRatePercent
 * rather than percentage, and a nested _links object.
 */
package com.sylatix.smartdata.api.tax.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaxApiModel(
  @Json(name = "amount") val amount: Double? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "taxGuid") val taxGuid: String? = null,
    @Json(name = "taxRateGuid") val taxRateGuid: String? = null,
    @Json(name = "taxRatePercent") val taxRatePercent: Double? = null,
    @Json(name = "currencyCode") val currencyCode: String? = null,
    @Json(name = "transactionGuid") val transactionGuid: String? = null,
    @Json(name = "_links") val links: TaxLinksApiModel? = null

) {
    companion object {
      const val FIELD_AMOUNT = "amount"
      const val FIELD_TAX_RATE_GUID = "taxRateGuid"
}
}
