/*
 * Holds a filter made of a type string and a list of entity-type strings, both nullable and null
 * by default.
 */
package com.sylatix.smartdata.api.workflow.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EntityTypeFilterApiModel (

    @Json(name = "type")
    var type: kotlin.String? = null,

    @Json(name = "entityTypes")
    var entityTypes: kotlin.collections.List<kotlin.String>? = null

)
