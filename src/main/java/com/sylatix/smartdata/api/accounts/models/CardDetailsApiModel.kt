/*
 * Card account details that Moshi reads from JSON. Only availableCredit and currencyCode must be
 * present; every other field falls back to null when its key is absent.
 */
package com.sylatix.smartdata.api.accounts.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.math.BigDecimal
import java.time.LocalDate

/**
 * generateAdapter = true makes Moshi use CardDetailsApiModelJsonAdapter for this class rather than
 * reflection.
 */
@JsonClass(generateAdapter = true)
data class CardDetailsApiModel(
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "address")
    val address: String? = null,
    @Json(name = "availableCredit")
    val availableCredit: BigDecimal,
    @Json(name = "creditLimit")
    val creditLimit: BigDecimal? = null,
    @Json(name = "currencyCode")
    val currencyCode: String,
    @Json(name = "lastPortfolioUpdateDate")
    val lastPortfolioUpdateDate: LocalDate? = null,
)
