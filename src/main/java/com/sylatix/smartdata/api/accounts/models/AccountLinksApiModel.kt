/*
 * Holds an account's optional link entries, self, settings and transactions, each parsed as a link
 * detail and null when absent.
 */
package com.sylatix.smartdata.api.accounts.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.sylatix.smartdata.api.models.LinkDetailApiModel

@JsonClass(generateAdapter = true)
data class AccountLinksApiModel(
    @Json(name="self")
    var self: LinkDetailApiModel? = null,
    @Json(name = "settings")
    var settings: LinkDetailApiModel? = null,
    @Json(name = "transactions")
    var transactions: LinkDetailApiModel? = null
)
