/*
 * Optional transaction details read from the JSON keys description and personal, both defaulting
 * to null.
 */
package com.sylatix.smartdata.api.transactions.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransactionExtraDetailApiModel(
    @Json(name = "description") var businessJustification: String? = null,
    @Json(name = "personal") var isPersonal: Boolean? = null
)
