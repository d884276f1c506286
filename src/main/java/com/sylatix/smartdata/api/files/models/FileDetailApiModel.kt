/*
 * Describes one file's metadata as read from and written to the files API, using Moshi. A missing
 * fileName fails decoding. Every other field defaults to null, so an absent key decodes as null.
 * Encryption and status strings decode into the nested enums.
 */
package com.sylatix.smartdata.api.files.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FileDetailApiModel(
    @Json(name = "fileName") var fileName: String,
    @Json(name = "fileGuid") var fileGuid: String? = null,
    @Json(name = "ownerGuid") var ownerGuid: String? = null,
    @Json(name = "issuerGuid") var issuerGuid: String? = null,
    @Json(name = "corpGuid") var corpGuid: String? = null,
    @Json(name = "entityGuid") var entityGuid: String? = null,
    @Json(name = "sourceGuid") var sourceGuid: String? = null,
    @Json(name = "fileSize") var fileSize: Int? = null,
    @Json(name = "timeToLive") var timeToLive: Int? = null,
    @Json(name = "fileContentType") var fileContentType: String? = null,
    @Json(name = "fileExpiration") var fileExpiration: String? = null,
    @Json(name = "created") var created: String? = null,
    @Json(name = "_links") var links: FileLinksApiModel? = null,
    @Json(name = "publicAccess") var publicAccess: Boolean? = null,
    @Json(name = "encryption") var encryption: FileDetailApiModel.EncryptionEnum? = null,
    @Json(name = "status") var status: FileDetailApiModel.StatusEnum? = null,
    @Json(name = "attributes") var attributes: List<AttributeApiModel>? = null
) {

    /**
     * Encryption mode of the file.
     *
     * Values: `none`, `owner`, `entity`
     */
    @JsonClass(generateAdapter = false)
    enum class EncryptionEnum(val value: String) {
        @Json(name = "none") NONE("none"),
        @Json(name = "owner") OWNER("owner"),
        @Json(name = "entity") ENTITY("entity");
    }
    /**
     * Status of the file.
     *
     * Values: `pending`, `deleted`, `active`
     */
    @JsonClass(generateAdapter = false)
    enum class StatusEnum(val value: String) {
        /**
         * By default Moshi rejects a status string outside these three names, which fails decoding
         * of the whole file record.
         */
        @Json(name = "pending") PENDING("pending"),
        @Json(name = "deleted") DELETED("deleted"),
        @Json(name = "active") ACTIVE("active");
    }

}
