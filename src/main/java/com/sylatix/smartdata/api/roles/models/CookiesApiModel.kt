/*
 * Holds a raw cookie string from the JSON field "cookies" and parses it once, at construction,
 * into a name-to-value map.
 */
package com.sylatix.smartdata.api.roles.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CookiesApiModel(
    @Json(name = "cookies") val cookiesString: String
) {
    val cookies: Map<String, String> = if (cookiesString.isBlank()) emptyMap<String, String>() else {
        cookiesString
            .split("; ")
            .map {
                // limit = 2 keeps any further "=" in the value, so "t=a=b" maps t to "a=b"; a
                // piece with no "=" throws, and a repeated name keeps its last value.
                it.split("=", limit = 2)
            }
            .fold(mutableMapOf()) { acc, strings ->
                if (strings.size == 2) {
                    acc[strings[0]] = strings[1]
                    acc
                } else {
                    throw IllegalArgumentException("cookiesString is not correctly formatted: $cookiesString")
                }
            }
    }
}
