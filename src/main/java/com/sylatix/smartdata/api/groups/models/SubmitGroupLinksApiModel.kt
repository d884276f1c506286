/*
 * Holds the three optional link entries of a submitted group. Each defaults to null, and the
 * properties are var, so they can change after parsing.
 */
package com.sylatix.smartdata.api.groups.models

import com.sylatix.smartdata.api.models.LinkDetailApiModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SubmitGroupLinksApiModel(
	@Json(name = "self") var self: LinkDetailApiModel? = null,
	@Json(name = "reviews") var reviews: LinkDetailApiModel? = null,
	@Json(name = "reviewer") var reviewer: LinkDetailApiModel? = null
)
