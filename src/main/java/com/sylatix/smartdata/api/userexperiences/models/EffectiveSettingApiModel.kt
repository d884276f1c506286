/*
 * Holds one named setting and reads the first entry of its values list as a Y/N flag, as text or
 * as a decimal.
 */
package com.sylatix.smartdata.api.userexperiences.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class EffectiveSettingApiModel(@Json(name = "name") var name: String? = null, @Json(name = "values") var values: List<String>? = null) {
    /**
     * A null or empty list gives false here, because the first entry is then null.
     */
    fun isBooleanValue() = values?.getOrNull(0).let {
        it.equals("Y") || it.equals("N")
    }

    fun getBooleanValue() = values?.getOrNull(0).equals("Y")

    val stringValue: String?
        get() {
            return if (values != null) {
                values?.getOrNull(0)
            } else {
                null
            }
        }

    val bigDecimalValueOrNull: BigDecimal?
        get() {
            return try {
                // A value that does not parse, such as "abc", yields null instead of throwing,
                // while "12.50" yields 12.50.
                stringValue?.let { BigDecimal(it) }
            } catch (_: NumberFormatException) {
                null
            }
        }
}
