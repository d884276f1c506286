/*
 * Lists three account types, and each constant's JSON name and value string hold the same text.
 */
package com.sylatix.smartdata.api.accounts.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class AccountTypeApiModel(val value: String) {
    @Json(name = "PERSONAL")
    PERSONAL("PERSONAL"),
    @Json(name = "REAL_CARD")
    REAL_CARD("REAL_CARD"),
    @Json(name = "VIRTUAL_CARD")
    VIRTUAL_CARD("VIRTUAL_CARD")
}
