/*
 * Holds an error code and description read from JSON. Both are nullable and default to null.
 */
package com.sylatix.smartdata.api.groups.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ModifyGroupErrorApiModel(
        @Json(name = "code")
        val code: String? = null,

        @Json(name = "description")
        val description: String? = null
)
