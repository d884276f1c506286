/*
 * Carries one expense group as received from the API. Every field is nullable and defaults to
 * null, so any key may be absent from the JSON. The dates and the total amount use LocalDateTime
 * and BigDecimal, which Moshi can only read if adapters for those types are registered on the
 * Moshi instance. The expenses field holds plain strings, and _links maps to a nested links model.
 */
package com.sylatix.smartdata.api.groups.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.math.BigDecimal
import java.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class ExpenseGroupApiModel(
    @Json(name = "guid") val guid: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "createdDate") val createdDate: LocalDateTime? = null,
    @Json(name = "accountGuid") val accountGuid: String? = null,
    @Json(name = "imageKey") val imageKey: String? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "totalCount") val totalCount: Int? = null,
    @Json(name = "totalAmount") val totalAmount: BigDecimal? = null,
    @Json(name = "totalCurrencyCode") val totalCurrencyCode: String? = null,
    @Json(name = "minimumExpenseDate") val minimumExpenseDate: LocalDateTime? = null,
    @Json(name = "maximumExpenseDate") val maximumExpenseDate: LocalDateTime? = null,
    @Json(name = "expenses") val expenses: List<String>? = null,
    @Json(name = "_links") val links: ExpenseGroupLinksApiModel? = null
)
