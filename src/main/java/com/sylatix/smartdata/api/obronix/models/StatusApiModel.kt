/*
 * Wraps one optional status string, null when absent.
 */
package com.sylatix.smartdata.api.obronix.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatusApiModel(
    @Json(name = "status") var status: String? = null

)
