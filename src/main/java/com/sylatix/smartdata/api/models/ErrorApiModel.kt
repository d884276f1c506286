/*
 * Carries an error's code, description, scope and a free-form details map. Every field is mutable
 * and stays null when absent from the JSON.
 */
package com.sylatix.smartdata.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ErrorApiModel(

    @field:Json(name = "code")
    var code: String? = null,
    @field:Json(name = "description")
    var description: String? = null,
    @field:Json(name = "scope")
    var scope: String? = null,
    @field:Json(name = "details")
    var details: Map<String, Any?>? = null

)
