/*
 * Holds the optional self, values and search link details that FieldApiModel reads from its
 * "_links" key.
 */
package com.sylatix.smartdata.api.obronix.models

import com.sylatix.smartdata.api.models.LinkDetailApiModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property defaults to null, so missing keys read as null.
 */
@JsonClass(generateAdapter = true)
data class FieldLinksApiModel(
    @Json(name = "self") var self: LinkDetailApiModel? = null,
    @Json(name = "values") var values: LinkDetailApiModel? = null,
    @Json(name = "search") var search: LinkDetailApiModel? = null

)
