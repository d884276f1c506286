package com.sylatix.smartdata.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Link details
 *
 * @param linkHref value of the "href" field
 */

@JsonClass(generateAdapter = true)
data class LinkDetailApiModel(
    @Json(name = "href")
    val linkHref: String? = null
) {
    /**
     * Prints the JSON name "href" rather than the property name.
     */
    override fun toString(): String = "LinkDetailApiModel(href=$linkHref)"
}
