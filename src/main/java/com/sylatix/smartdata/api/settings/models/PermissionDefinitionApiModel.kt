/*
 * Holds a permission's name and its label, both optional and null when absent from JSON.
 */
package com.sylatix.smartdata.api.settings.models

import com.sylatix.smartdata.api.models.I18nLabelApiModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PermissionDefinitionApiModel(

    @Json(name = "name")
    var name: String? = null,
    @Json(name = "label")
    var label: I18nLabelApiModel? = null
)
