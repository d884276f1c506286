/*
 * Holds one role setting definition as read from the API: name, localized label, data type,
 * multiplicity, default values and nested links.
 */
package com.sylatix.smartdata.api.settings.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.sylatix.smartdata.api.models.I18nLabelApiModel

@JsonClass(
        generateAdapter = true
)
/**
 * Every property is nullable and defaults to null, so any key may be absent.
 */
data class RoleSettingDefintionApiModel(
    @Json(name = "name")
    var name: String? = null,
    @Json(name = "label")
    var label: I18nLabelApiModel? = null,
    @Json(name = "dataType")
    var dataType: String? = null,
    @Json(name = "isMultiple")
    var isMultiple: Boolean? = null,
    @Json(name = "defaults")
    var defaults: List<String>? = null,
    @Json(name = "_links")
    var links: RoleSettingDefinitionLinksApiModel? = null
)
