/*
 * Holds three optional strings, action, attribute and value, each defaulting to null, for Moshi's
 * generated adapter.
 */
package com.sylatix.smartdata.api.settings.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
        generateAdapter = true
)
data class RoleSettingPatchApiModel(
    @Json(name = "action")
    var action: String? = null,
    @Json(name = "attribute")
    var attribute: String? = null,
    @Json(name = "value")
    var value: String? = null
)
