package com.sylatix.smartdata.api.files.models

import com.sylatix.smartdata.api.models.LinkDetailApiModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Links associated to the file
 */
@JsonClass(generateAdapter = true)
data class FileLinksApiModel(
    @Json(name = "upload") var upload: LinkDetailApiModel? = null,
    // Link to download file
    @Json(name = "download") var download: LinkDetailApiModel? = null,
    @Json(name = "_self") var self: LinkDetailApiModel? = null,
)
