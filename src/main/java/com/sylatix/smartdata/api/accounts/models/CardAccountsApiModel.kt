/*
 * Holds an optional list of card account summaries, read from and written to the JSON key
 * "cardAccounts".
 */
package com.sylatix.smartdata.api.accounts.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardAccountsApiModel(
    @Json(name = "cardAccounts")
    var cardAccounts: List<CardAccountSummaryApiModel>? = null
)
