package com.sylatix.smartdata.api.accounts.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Real Card Accounts API response parsed
 */
@JsonClass(generateAdapter = true)
data class RealCardAccountsApiModel(

  @Json(name = "realCardAccounts") var realCardAccounts : List<RealCardAccountSummaryApiModel>? = null
)
