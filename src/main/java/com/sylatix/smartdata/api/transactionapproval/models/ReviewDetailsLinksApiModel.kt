/*
 * Wraps an optional LinkDetailApiModel stored under the JSON key "reviewers".
 */
package com.sylatix.smartdata.api.transactionapproval.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.sylatix.smartdata.api.models.LinkDetailApiModel

@JsonClass(generateAdapter = true)
data class ReviewDetailsLinksApiModel(
    @Json(name = "reviewers")
    var reviewers :LinkDetailApiModel? = null
)
