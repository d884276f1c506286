/*
 * Describes the detailed JSON form of an expense group as a data class with read-only properties
 * that all default to null, so any key missing from a payload yields null.
 */
package com.sylatix.smartdata.api.groups.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.math.BigDecimal
import java.time.LocalDateTime

/**
 * Unlike ExpenseGroupApiModel, expenses here is a nested object rather than a list of strings,
 * reviews is added and imageKey is absent, while links still maps to the "_links" key.
 */
@JsonClass(generateAdapter = true)
data class ExpenseGroupDetailApiModel(
    @Json(name = "guid")
    val guid: String? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "createdDate")
    val createdDate: LocalDateTime? = null,
    @Json(name = "status")
    val status: String? = null,
    @Json(name = "accountGuid")
    val accountGuid: String? = null,
    @Json(name = "totalCount")
    val totalCount: Int? = null,
    @Json(name = "totalAmount")
    val totalAmount: BigDecimal? = null,
    @Json(name = "totalCurrencyCode")
    val totalCurrencyCode: String? = null,
    @Json(name = "minimumExpenseDate")
    val minimumExpenseDate: LocalDateTime? = null,
    @Json(name = "maximumExpenseDate")
    val maximumExpenseDate: LocalDateTime? = null,
    @Json(name = "expenses")
    val expenses: ExpenseGroupDetailExpensesApiModel? = null,
    @Json(name = "reviews")
    val reviews: ExpenseGroupReviewApiModel? = null,
    @Json(name = "_links")
    val links: ExpenseGroupLinksApiModel? = null,
)
