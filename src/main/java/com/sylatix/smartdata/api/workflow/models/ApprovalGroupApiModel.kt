/*
 * Carries a workflow step GUID and its list of approvers; both default to null when absent from
 * JSON.
 */
package com.sylatix.smartdata.api.workflow.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApprovalGroupApiModel(
    @Json(name = "workflowStepGuid")
    var workflowStepGuid: String? = null,
    @Json(name = "approvers")
    var approvers: List<ApproverApiModel>? = null
)
