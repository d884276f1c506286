/*
 * Holds the "self" link nested under TaxApiModel's "_links" key, and is null when that link is
 * absent.
 */
package com.sylatix.smartdata.api.tax.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.sylatix.smartdata.api.models.LinkDetailApiModel

@JsonClass(generateAdapter = true)
data class TaxLinksApiModel(

    @Json(name = "self")
    var self: LinkDetailApiModel? = null

)
