/*
 * Holds an entity's three optional related-resource links, each a mutable property that defaults
 * to null.
 */
package com.sylatix.smartdata.api.entity.models

import com.sylatix.smartdata.api.models.LinkDetailApiModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EntityLinksApiModel(
    @Json(name = "self") var self: LinkDetailApiModel? = null,
    @Json(name = "parent") var parent: LinkDetailApiModel? = null,
    @Json(name = "corporate") var corporate: LinkDetailApiModel? = null
)
