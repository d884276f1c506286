/*
 * Nullable eligibility code and flag, mapped by Moshi from JSON keys of the same names.
 */
package com.sylatix.smartdata.api.addendadetails.models

import com.squareup.moshi.Json

data class ValueAddedApiModel(
    @Json(name = "eligibleCode")
    val eligibleCode: String? = null,
    @Json(name = "isEligible")
    val isEligible: Boolean? = null,
)
