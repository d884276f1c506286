/*
 * Holds a workflow GUID, progress and status as mutable nullable strings, each null unless the
 * JSON supplies it.
 */
package com.sylatix.smartdata.api.transactionapproval.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransactionApprovalStatusChangeApiModel(
  @Json(name = "workflowGuid")
  var workflowGuid: String? = null,
  @Json(name = "progress")
  var progress: String? = null,
  @Json(name = "status")
  var status: String? = null,
)
