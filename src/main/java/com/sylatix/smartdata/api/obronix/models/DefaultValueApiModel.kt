/*
 * Holds one default-value allocation as read from JSON through Moshi, tying a value and its
 * description to a hierarchy, scheme and field by GUID strings.
 */
package com.sylatix.smartdata.api.obronix.models

import com.squareup.moshi.Json

/**
 * Every property is nullable with a null default, so an instance can be built from any subset of
 * keys; sequence is the only numeric property.
 */
data class DefaultValueApiModel(@Json(name = "hierarchyGuid") val hierarchyGuid: String? = null,
                                @Json(name = "schemeGuid") val schemeGuid: String? = null,
                                @Json(name = "description") val description: String? = null,
                                @Json(name = "value") val value: String? = null,
                                @Json(name = "fieldGuid") val fieldGuid: String? = null,
                                @Json(name = "valueGuid") val valueGuid: String? = null,
                                @Json(name = "sequence") val sequence: Int? = null,
                                @Json(name = "type") val type: String? = null)
