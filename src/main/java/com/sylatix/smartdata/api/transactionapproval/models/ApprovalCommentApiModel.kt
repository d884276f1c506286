/*
 * Carries optional comment text, read from and written to the JSON key "comments".
 */
package com.sylatix.smartdata.api.transactionapproval.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApprovalCommentApiModel(
    @Json(name = "comments")
    var comments :String? = null
)
