/*
 * Describes one entity selector used by approval steps: an entityGuid, a relationship kind and a
 * list of filters, all nullable and defaulting to null.
 */
package com.sylatix.smartdata.api.workflow.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EntitySelectorApiModel
    (

    @Json(name = "entityGuid")
    var entityGuid: String? = null,

    @Json(name = "relationship")
    var relationship: RelationshipEnum? = null,

    @Json(name = "filters")
    var filters: List<EntityFilterApiModel>? = null

)
{
    // Read through Moshi's built-in enum handling; ANCESTORS is the only constant, so any other
    // relationship string fails to parse.
    @JsonClass(generateAdapter = false)
    enum class RelationshipEnum(val value: String) {

        @Json(name = "ANCESTORS") ANCESTORS("ANCESTORS")
    }
}
