/*
 * Holds seven optional fields of one applied value, each mapped to the JSON key of the same name.
 */
package com.sylatix.smartdata.api.obronix.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every parameter defaults to null, so a key missing from the JSON and a key sent as null give the
 * same object.
 */
@JsonClass(generateAdapter = true)
data class AppliedValueApiModel(

    @Json(name = "fieldGuid")
    var fieldGuid: String? = null,
    @Json(name = "accountGuid")
    var accountGuid: String? = null,
    @Json(name = "fieldDescription")
    var fieldDescription: String? = null,
    @Json(name = "schemeGuid")
    var schemeGuid: String? = null,
    @Json(name = "sequenceId")
    var sequenceId: Int? = null,
    @Json(name = "value")
    var value: String? = null,
    @Json(name = "valueDescription")
    var valueDescription: String? = null
)
