/*
 * A compact view of a workflow step: its identifier, status, comments and a structured
 * WorkflowStepLinksApiModel instead of a raw map. All fields are nullable with null defaults.
 */
package com.sylatix.smartdata.api.workflow.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkflowStepSummaryApiModel (

    @Json(name = "workflowStepGuid")
    var workflowStepGuid: String? = null,

    @Json(name = "status")
    var status: WorkflowStepSummaryApiModel.StatusEnum? = null,

    @Json(name = "_links")
    var links: WorkflowStepLinksApiModel? = null,

    @Json(name = "comments")
    var comments: String? = null
) {

    /**
     * This enum is separate from WorkflowStepApiModel.StatusEnum, even though the constants and
     * JSON names are the same.
     */
    @JsonClass(generateAdapter = false)
    enum class StatusEnum(val value: String){

        @Json(name = "PENDING")
        PENDING("PENDING"),

        @Json(name = "INPROGRESS")
        INPROGRESS("INPROGRESS"),

        @Json(name = "COMPLETED")
        COMPLETED("COMPLETED")

    }

}
