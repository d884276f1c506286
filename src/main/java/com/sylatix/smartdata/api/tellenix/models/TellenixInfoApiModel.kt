/*
 * Plain Moshi model holding a nullable user GUID and tellenix identifier, both defaulting to null
 * when absent.
 */
package com.sylatix.smartdata.api.tellenix.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TellenixInfoApiModel(
    @field:Json(name = "userrGuid")
    @Json(name = "userGuid")
    val userGuid: String? = null,
    @field:Json(name = "tellenix")
    @Json(name = "tellenix")
    val tellenixId: String? = null
)
