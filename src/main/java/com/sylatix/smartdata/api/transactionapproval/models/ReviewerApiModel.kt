/*
 * Holds one reviewer as read from JSON, each of its six string properties mapped to the same-named
 * key and null when that key is absent.
 */
package com.sylatix.smartdata.api.transactionapproval.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReviewerApiModel(
    @Json(name = "firstName") var firstName: String? = null,
    @Json(name = "lastName") var lastName: String? = null,
    @Json(name = "userId") var userId: String? = null,
    @Json(name = "displayName") var displayName: String? = null,
    @Json(name = "guid") var guid: String? = null,
    @Json(name = "tellenixName") var tellenixName: String? = null,
)
