/*
 * Describes a submitted-group JSON object with four optional fields. Each field defaults to null,
 * so a missing key leaves null.
 */
package com.sylatix.smartdata.api.groups.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SubmitGroupApiModel(
		@Json(name = "state") val state: String? = null,
		@Json(name = "note") val note: String? = null,
		@Json(name = "reviewDateTime") val reviewDateTime: String? = null,
		@Json(name = "_links") val links: SubmitGroupLinksApiModel? = null,
)
