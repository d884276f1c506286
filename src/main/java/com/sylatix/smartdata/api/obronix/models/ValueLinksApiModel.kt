/*
 * Holds the "_links" object of ValueApiModel, whose only key, "self", carries a
 * LinkDetailApiModel.
 */
package com.sylatix.smartdata.api.obronix.models

import com.sylatix.smartdata.api.models.LinkDetailApiModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValueLinksApiModel (
    @Json(name = "self")
    var self: LinkDetailApiModel? = null
)
