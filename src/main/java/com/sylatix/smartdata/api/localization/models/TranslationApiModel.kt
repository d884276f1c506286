/*
 * Pairs a required translation key with its text value; neither may be null.
 */
package com.sylatix.smartdata.api.localization.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TranslationApiModel(
    @Json(name = "key") var key: String,
    @Json(name = "value") var value: String,
)
