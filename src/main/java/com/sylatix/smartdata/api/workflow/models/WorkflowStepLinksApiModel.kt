/*
 * Holds a workflow step's links: one approval link and a list of reviewer links, both optional and
 * defaulting to null.
 */
package com.sylatix.smartdata.api.workflow.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.sylatix.smartdata.api.models.LinkDetailApiModel

@JsonClass(generateAdapter = true)
data class WorkflowStepLinksApiModel (

    @Json(name = "approval")
    var approval: LinkDetailApiModel? = null,

    @Json(name = "reviewers")
    var reviewers: List<LinkDetailApiModel>? = null
)
