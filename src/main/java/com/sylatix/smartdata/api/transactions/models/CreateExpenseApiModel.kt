/*
 * Describes an expense for JSON conversion, each property under the key of the same name; only
 * expenseDate and mileageDetails are nullable, so every other field must be present and non-null.
 */
package com.sylatix.smartdata.api.transactions.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import java.time.LocalDate

@JsonClass(generateAdapter = true)
data class CreateExpenseApiModel(
        @Json(name = "accountGuid")
        val accountGuid: String,
        @Json(name = "expenseDate")
        val expenseDate: LocalDate?,
        @Json(name = "amount")
        val amount: BigDecimal,
        @Json(name = "currencyCode")
        val currencyCode: String,
        @Json(name = "name")
        val name: String,
        @Json(name = "type")
        val type: String,
        @Json(name = "mileageDetails")
        val mileageDetails: CreateExpenseMileageDetailsApiModel?
)
