package com.sylatix.smartdata.api.groups.models

import com.sylatix.smartdata.api.models.LinkDetailApiModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A list of related resource links.
 */
@JsonClass(generateAdapter = true)
data class ExpenseGroupLinksApiModel(
    @Json(name = "self")
    val self: LinkDetailApiModel? = null,
    @Json(name = "transactions")
    val transactions: LinkDetailApiModel? = null,
    @Json(name = "reject")
    val reject: LinkDetailApiModel? = null,
    @Json(name = "approve")
    val approve: LinkDetailApiModel? = null,
    @Json(name = "ready")
    val ready: LinkDetailApiModel? = null,
    @Json(name = "edit")
    val edit: LinkDetailApiModel? = null,
    @Json(name = "delete")
    val delete: LinkDetailApiModel? = null
)
