/*
 * Wraps a type label and a list of default-value allocations as one JSON response body.
 */
package com.sylatix.smartdata.api.obronix.models

import com.squareup.moshi.Json

data class DefaultValuesResponseApiModel(@Json(name = "type") val type: String? = null,
                                         @Json(name = "allocations") val allocations: List<DefaultValueApiModel>? = null)
