/*
 * Carries an optional account number, serialized under the JSON key "accountNumber".
 */
package com.sylatix.smartdata.api.accounts.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardSearchRequestApiModel(
    @Json(name = "accountNumber")
    var accountNumber: String? = null
)
