/*
 * Holds a single required guid string, stored under the JSON key guid.
 */
package com.sylatix.smartdata.api.transactions.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IxmeVelTransactionIdApiModel(
        @field:Json(name = "guid")
        @param:Json(name = "guid")
        val guid: String
)
