/*
 * Represents one file record sent and received as JSON, where fileName is the only required field,
 * every other field defaults to null, and the JSON key "_links" maps to the links property.
 */
package com.sylatix.smartdata.api.files.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generateAdapter flag makes Moshi use the separate FileSummaryApiModelJsonAdapter class
 * instead of reflection, so renaming, reordering or retyping a property here needs matching
 * changes in that adapter.
 */
@JsonClass(generateAdapter = true)
data class FileSummaryApiModel (
    @Json(name = "fileName") var fileName:String,
    @Json(name = "fileGuid") var fileGuid:String? = null,
    @Json(name = "ownerGuid") var ownerGuid:String? = null,
    @Json(name = "issuerGuid") var issuerGuid:String? = null,
    @Json(name = "corpGuid") var corpGuid:String? = null,
    @Json(name = "entityGuid") var entityGuid:String? = null,
    @Json(name = "sourceGuid") var sourceGuid:String? = null,
    @Json(name = "fileSize") var fileSize:Int? = null,
    @Json(name = "timeToLive") var timeToLive:Int? = null,
    @Json(name = "fileContentType") var fileContentType:String? = null,
    @Json(name = "fileExpiration") var fileExpiration:String? = null,
    @Json(name = "created") var created:String? = null,
    @Json(name = "_links") var links:List<Map<String,Any?>>? = null
) {

}
