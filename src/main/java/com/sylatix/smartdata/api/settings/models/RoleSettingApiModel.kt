/*
 * Pairs a list of string values with an optional definition, both null unless present in the JSON.
 */
package com.sylatix.smartdata.api.settings.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoleSettingApiModel(

    @Json(name = "values")
    var values: List<String>? = null,
    @Json(name = "definition")
    var definition: RoleSettingDefintionApiModel? = null

)
