/*
 * Names the source file to copy from, as JSON field "sourceFileGuid".
 */
package com.sylatix.smartdata.api.files.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CopySpecificationApiModel(
        @Json(name = "sourceFileGuid") var sourceFileGuid: String
)
