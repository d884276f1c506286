/*
 * Describes a translatable label by a bundle, a resource key and an ordered list of parameters.
 * All fields are optional and mutable.
 */
package com.sylatix.smartdata.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class I18nLabelApiModel(

    @field:Json(name = "bundle")
    var bundle: String? = null,
    @field:Json(name = "resourceKey")
    var resourceKey: String? = null,
    @field:Json(name = "parameters")
    var parameters: List<I18nParameterApiModel>? = null

)
