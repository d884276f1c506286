/*
 * Holds the one required login URL read from the fssoLoginUrl field.
 */
package com.sylatix.smartdata.api.fsso.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FssoLoginDetails(
    @Json(name = "fssoLoginUrl") val fssoLoginUrl: String
)
