/*
 * Holds one account as sent by the API; only accountGuid is required, and every other property
 * defaults to null when absent.
 */
package com.sylatix.smartdata.api.accounts.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountApiModel(
    @Json(name = "accountGuid")
    var accountGuid: String,
    @Json(name = "accountNumber")
    var accountNumber: String? = null,
    @Json(name = "accountName")
    var accountName: String? = null,
    @Json(name = "firstName")
    var firstName: String? = null,
    @Json(name = "lastName")
    var lastName: String? = null,
    @Json(name = "_links")
    var links: AccountLinksApiModel? = null
)
