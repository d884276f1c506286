/*
 * Holds one role-approval step: its type, the selectors that pick entities, a list of authorities,
 * and the names of the approver-created and approver-reminder notifications; every field is
 * nullable and defaults to null.
 */
package com.sylatix.smartdata.api.workflow.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EntitySearchRoleApprovalStepApiModel(
    @Json(name = "type")
    var type: String? = null,
    @Json(name = "entitySelectors")
    var entitySelectors: List<EntitySelectorApiModel>? = null,
    @Json(name = "authorities")
    var authorities: List<String>? = null,
    @Json(name = "approverCreatedNotificationName")
    var approverCreatedNotificationName: String? = null,
    @Json(name = "approverReminderNotificationName")
    var approverReminderNotificationName: String? = null
)
