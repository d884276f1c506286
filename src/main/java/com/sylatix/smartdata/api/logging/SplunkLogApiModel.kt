/*
 * Holds one log entry as an optional SplunkLogProperties message plus a level string, both
 * serialized by Moshi and defaulting to null.
 */
package com.sylatix.smartdata.api.logging

import com.sylatix.smartdata.logging.SplunkLogProperties
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SplunkLogApiModel(

    @field:Json(name = "message")
    val message: SplunkLogProperties? = null,
    @field:Json(name = "level")
    val level: String? = null

)
