/*
 * Holds one named setting whose values list is read through its first entry, with "Y" and "N"
 * treated as booleans.
 */
package com.sylatix.smartdata.api.settings.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EffectiveSettingApiModel(

    @Json(name = "name")
    var name: String? = null,

    @Json(name = "values")
    var values: List<String>? = null

) {
    /**
     * Only the first entry counts; null or empty values give false.
     */
    fun isBooleanValue(): Boolean {
        val value = values?.getOrNull(0)
        return (value == "Y" || value == "N")
    }

    fun getBooleanValue(): Boolean {
        return values?.getOrNull(0) == "Y"
    }

    fun getStringValue(): String? {
        return values?.getOrNull(0)
    }
}
