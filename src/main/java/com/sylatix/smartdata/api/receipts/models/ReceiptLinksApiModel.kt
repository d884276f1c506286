/*
 * Holds a receipt's two link entries, fileUpload and self, each null when its JSON key is absent.
 */
package com.sylatix.smartdata.api.receipts.models

import com.sylatix.smartdata.api.models.LinkDetailApiModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReceiptLinksApiModel(
    @Json(name = "fileUpload")
    var fileUpload: LinkDetailApiModel? = null,
    @Json(name = "self")
    var self: LinkDetailApiModel? = null
)
