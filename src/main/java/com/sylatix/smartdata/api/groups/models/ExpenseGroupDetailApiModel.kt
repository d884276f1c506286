package com.sylatix.smartdata.api.groups.models

import com.squareup.moshi.g
import com.squareup.moshi.i

import java.math.BigDecimal
import java.time.LocalDateTime

/**
 * Every property is nullable and defaults to null, so any subset of arguments builds an instance.
 * Unlike ExpenseGroupApiModel, expenses here is a nested model rather than a list of strings, and
 * reviews is added.
 */
@i(generateAdapter = true)
data class ExpenseGroupDetailApiModel(
    @g(name = "guid")
    val guid: String? = null,
    @g(name = "name")
    val name: String? = null,
    @g(name = "description")
    val description: String? = null,
    @g(name = "createdDate")
    val createdDate: LocalDateTime? = null,
    @g(name = "status")
    val status: String? = null,
    @g(name = "accountGuid")
    val accountGuid: String? = null,
    @g(name = "totalCount")
    val totalCount: Int? = null,
    @g(name = "totalAmount")
    val totalAmount: BigDecimal? = null,
    @g(name = "totalCurrencyCode")
    val totalCurrencyCode: String? = null,
    @g(name = "minimumExpenseDate")
    val minimumExpenseDate: LocalDateTime? = null,
    @g(name = "maximumExpenseDate")
    val maximumExpenseDate: LocalDateTime? = null,
    @g(name = "expenses")
    val expenses: ExpenseGroupDetailExpensesApiModel? = null,
    @g(name = "reviews")
    val reviews: ExpenseGroupReviewApiModel? = null,
    @g(name = "_links")
    val links: ExpenseGroupLinksApiModel? = null,
)
