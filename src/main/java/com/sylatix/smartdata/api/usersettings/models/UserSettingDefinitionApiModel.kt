package com.sylatix.smartdata.api.usersettings.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.sylatix.smartdata.api.models.I18nLabelApiModel

/**
 * Every property defaults to null, so a field absent from the JSON stays null. The adapter builds
 * instances through the constructor that fills in these defaults.
 */
@JsonClass(generateAdapter = true) // Поддержка Moshi
data class UserSettingDefinitionApiModel(
    @Json(name = "name")
    var name: String? = null,

    @Json(name = "label")
    var label: I18nLabelApiModel? = null,

    @Json(name = "dataType")
    var dataType: String? = null,                     // Значение по умолчанию для dataType

    @Json(name = "isMultiple")
    var isMultiple: Boolean? = null,                 // Значение по умолчанию для isMultiple

    @Json(name = "defaults")
    var defaults: List<String>? = null             // Значение по умолчанию
)
