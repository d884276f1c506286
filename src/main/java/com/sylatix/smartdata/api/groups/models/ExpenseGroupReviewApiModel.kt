/*
 * Holds an expense group's review details as nullable JSON-mapped strings. Every field defaults to
 * null, so any subset of keys may be present.
 */
package com.sylatix.smartdata.api.groups.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExpenseGroupReviewApiModel(
    @Json(name = "state") var state: String? = null,
    @Json(name = "note") var note: String? = null,
    @Json(name = "reviewerRoleGuid") var reviewerRoleGuid: String? = null,
    @Json(name = "reviewDateTime") var reviewDateTime: String? = null,
    @Json(name = "reviewerDisplayName") var reviewerDisplayName: String? = null
)
