/*
 * Holds one label parameter as an optional text, number or date, with the date typed as a ThreeTen
 * LocalDate.
 */
package com.sylatix.smartdata.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDate

@JsonClass(generateAdapter = true)
data class I18nParameterApiModel(

    @field:Json(name = "text")
    var text: String? = null,
    @field:Json(name = "number")
    var number: Float? = null,
    @field:Json(name = "date")
    var date: LocalDate? = null

)
