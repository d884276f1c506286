/*
 * Holds one receipt record exchanged as JSON; every property defaults to null when its key is
 * missing, and links is read from and written to the "_links" key.
 */
package com.sylatix.smartdata.api.receipts.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReceiptApiModel(
    @Json(name = "receiptGuid")
    var receiptGuid: String? = null,
    @Json(name = "fileGuid")
    var fileGuid: String? = null,
    @Json(name = "fileName")
    var fileName: String? = null,
    @Json(name = "fileSize")
    var fileSize: Int? = null,
    @Json(name = "fileContentType")
    var fileContentType: String? = null,
    @Json(name = "timeToLive")
    var timeToLive: Int? = null,
    @Json(name = "_links")
    var links: ReceiptLinksApiModel? = null
)
