/*
 * Holds one approval step: a type, lists of entity GUIDs and authorities, and the names of two
 * notifications. Every property is nullable, defaults to null and is read from the JSON key of the
 * same name.
 */
package com.sylatix.smartdata.api.workflow.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SimpleRoleApprovalStepApiModel (

    @Json(name = "type")
    var type: kotlin.String? = null,

    @Json(name = "entityGuids")
    var entityGuids: kotlin.collections.List<kotlin.String>? = null,

    @Json(name = "authorities")
    var authorities: kotlin.collections.List<kotlin.String>? = null,

    @Json(name = "approverCreatedNotificationName")
    var approverCreatedNotificationName: kotlin.String? = null,

    @Json(name = "approverReminderNotificationName")
    var approverReminderNotificationName: kotlin.String? = null

)
