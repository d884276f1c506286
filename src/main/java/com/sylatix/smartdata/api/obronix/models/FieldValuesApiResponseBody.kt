/*
 * Page of field values with count, offset, limit and total counters plus the value list; every
 * property defaults to null, so absent keys still decode.
 */
package com.sylatix.smartdata.api.obronix.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Tells Moshi to use the generated adapter class named after this type instead of reflection.
 */
@JsonClass(generateAdapter = true)
data class FieldValuesApiResponseBody(
    @Json(name = "count")
    val count: Int? = null,
    @Json(name = "offset")
    val offset: Int? = null,
    @Json(name = "limit")
    val limit: Int? = null,
    @Json(name = "total")
    val total: Int? = null,
    @Json(name = "values")
    val values: List<ValueApiModel>? = null,
)
