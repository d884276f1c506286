/*
 * Identifies one approver by role GUID, null when the JSON omits it.
 */
package com.sylatix.smartdata.api.workflow.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApproverApiModel(
    @Json(name = "roleGuid")
    var roleGuid: String? = null
)
