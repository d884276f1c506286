/*
 * Holds a workflow's six optional links, each a LinkDetailApiModel under the JSON name shown, all
 * null unless supplied.
 */
package com.sylatix.smartdata.api.workflow.models

import com.sylatix.smartdata.api.models.LinkDetailApiModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property defaults to null, so any key missing from the JSON ends up null.
 */
@JsonClass(generateAdapter = true)
data class WorkflowLinksApiModel(
    @Json(name = "requestor")
    var requestor: LinkDetailApiModel? = null,

    @Json(name = "self")
    var self: LinkDetailApiModel? = null,

    @Json(name = "steps")
    var steps: LinkDetailApiModel? = null,

    @Json(name = "item")
    var item: LinkDetailApiModel? = null,

    @Json(name = "owner")
    var owner: LinkDetailApiModel? = null,

    @Json(name = "cancel")
    var cancel: LinkDetailApiModel? = null,
)
