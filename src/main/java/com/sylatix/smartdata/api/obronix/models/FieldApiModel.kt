/*
 * Describes one field of a scheme as read from JSON: its name, order, length limit, format strings
 * and a link block. The properties are var, so they can be changed after parsing.
 */
package com.sylatix.smartdata.api.obronix.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter makes Moshi codegen build this adapter at compile time. required and editable
 * arrive as strings, not booleans, so their text must be read by callers, and the Kotlin property
 * links maps the JSON key _links.
 */
@JsonClass(generateAdapter = true)
data class FieldApiModel(@Json(name = "fieldGuid") var fieldGuid: String? = null,
                         @Json(name = "schemeGuid") var schemeGuid: String? = null,
                         @Json(name = "fieldName") var fieldName: String? = null,
                         @Json(name = "sequence") var sequence: Int? = null,
                         @Json(name = "maxLength") var maxLength: Int? = null,
                         @Json(name = "required") var required: String? = null,
                         @Json(name = "editable") var editable: String? = null,
                         @Json(name = "dataType") var dataType: String? = null,
                         @Json(name = "dateFormat") var dateFormat: String? = null,
                         @Json(name = "displayFormat") var displayFormat: String? = null,
                         @Json(name = "listType") var listType: String? = null,
                         @Json(name = "_links") var links: FieldLinksApiModel? = null)
