/*
 * Moshi-serialized pair of a setting's string values and its definition, both null by default.
 */
package com.sylatix.smartdata.api.usersettings.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserSettingsApiModel(
    @Json(name = "values")
    var values: List<String>? = null,
    @Json(name = "definition")
    var definition: UserSettingDefinitionApiModel? = null
)
