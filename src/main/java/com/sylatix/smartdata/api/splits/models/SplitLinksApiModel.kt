package com.sylatix.smartdata.api.splits.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.sylatix.smartdata.api.models.LinkDetailApiModel

/**
 * Data class representing the links collection of a "split" coming from the api responses.
 *
 * @param self - Link to the split itself
 * @param allocations - Link to the allocations of the split
 */
@JsonClass(generateAdapter = true)
data class SplitLinksApiModel(
    @Json(name = "self") val self: LinkDetailApiModel? = null,
    @Json(name = "allocations") val allocations: LinkDetailApiModel? = null
)
