/*
 * Wraps one optional locale identifier for JSON mapping; it is null when absent.
 */
package com.sylatix.smartdata.api.localization.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocaleSummaryApiModel(
    // Locale ID
    @Json(name = "locale") var locale: String? = null,
)
