/*
 * Holds a review's date text, comments and reviewer list under the JSON keys "reviewedDate",
 * "comments" and "reviewers"; any of them may be null.
 */
package com.sylatix.smartdata.api.transactionapproval.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReviewDetailsApiModel(
    @Json(name = "reviewedDate")
    var reviewedDateTime :String? = null,
    @Json(name = "comments")
    var comments :String? = null,
    @Json(name = "reviewers")
    var reviewers :List<ReviewerApiModel>? = null
)
