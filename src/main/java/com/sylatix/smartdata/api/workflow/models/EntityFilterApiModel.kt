/*
 * Carries a filter's type string, left null when the JSON lacks it.
 */
package com.sylatix.smartdata.api.workflow.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EntityFilterApiModel(

    @Json(name = "type")
    var type: String? = null)
