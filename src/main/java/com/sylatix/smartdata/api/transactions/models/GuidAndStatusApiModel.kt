/*
 * Pairs a guid with a status, and both must be non-null strings.
 */
package com.sylatix.smartdata.api.transactions.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GuidAndStatusApiModel(val guid: String, val status: String)
