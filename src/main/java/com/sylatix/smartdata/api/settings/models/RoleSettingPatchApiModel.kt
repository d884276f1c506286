package com.sylatix.smartdata.api.settings.models

import b.k.a.Json
import b.k.a.JsonClass

@JsonClass(
        generateAdapter = true
)
/**
 * All three fields are optional; absent keys stay null.
 */
data class RoleSettingPatchApiModel(
    @Json(name = "action")
    var action: String? = null,
    @Json(name = "attribute")
    var attribute: String? = null,
    @Json(name = "value")
    var value: String? = null
)
