package com.sylatix.smartdata.api.transactions.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * Both fields are required. Serves as the nullable mileageDetails of CreateExpenseApiModel.
 */
@JsonClass(generateAdapter = true)
data class CreateExpenseMileageDetailsApiModel(
        @Json(name = "rateGuid")
        val rateGuid: String,
        @Json(name = "distance")
        val distance: BigDecimal
)
