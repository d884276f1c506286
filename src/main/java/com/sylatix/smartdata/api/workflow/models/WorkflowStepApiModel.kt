/*
 * A serializable record of one workflow step, with its type, identifier, status, free-text
 * comments and a loose map of links. Every field is nullable and defaults to null, so a partial
 * JSON object still produces an instance.
 */
package com.sylatix.smartdata.api.workflow.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkflowStepApiModel (

    @Json(name = "type")
    var type: String? = null,

    @Json(name = "workflowStepGuid")
    var workflowStepGuid: String? = null,

    @Json(name = "status")
    var status: WorkflowStepApiModel.StatusEnum? = null,

    @Json(name = "comments")
    var comments: String? = null,

    @Json(name = "_links")
    var links: Map<String, Any?>? = null
) {

    /**
     * The JSON names on these constants are what Moshi matches when reading a status and writes
     * when serializing one.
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
