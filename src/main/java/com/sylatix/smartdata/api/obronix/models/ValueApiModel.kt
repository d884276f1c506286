package com.sylatix.smartdata.api.obronix.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable and defaults to null, so the JSON may omit any subset of fields
 * without failing to parse.
 */
@JsonClass(generateAdapter = true)
data class ValueApiModel (
    /* Allocation field value GUID */
    @Json(name = "valueGuid")
    var valueGuid: kotlin.String? = null,
    /* Description of this value */
    @Json(name = "description")
    var description: kotlin.String? = null,
    /* Status of the value */
    @Json(name = "status")
    var status: kotlin.String? = null,
    /* Value of this field */
    @Json(name = "value")
    var value: kotlin.String? = null,
    /* Allocation field GUID */
    @Json(name = "fieldGuid")
    var fieldGuid: kotlin.String? = null,
    @Json(name = "_links")
    var links: ValueLinksApiModel? = null
)
