/*
 * Holds one workflow definition as it is exchanged in JSON: its label, resource and requestor
 * identifiers, a list of step definitions, extra attributes, and one notification name for each
 * requestor outcome.
 */
package com.sylatix.smartdata.api.workflow.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.sylatix.smartdata.api.models.I18nLabelApiModel

@JsonClass(generateAdapter = true)
data class WorkflowDefinitionApiModel(
    @Json(name = "label")
    var label: I18nLabelApiModel? = null,
    @Json(name = "itemResource")
    var itemResource: String? = null,
    @Json(name = "requestorGuid")
    var requestorGuid: String? = null,
    @Json(name = "callbackResource")
    var callbackResource: String? = null,
    @Json(name = "steps")
    var steps: List<WorkStepDefinitionApiModel>? = null,
    @Json(name = "owningEntityGuid")
    var owningEntityGuid: String? = null,
    @Json(name = "presentationURI")
    var presentationURI: String? = null,
    @Json(name = "itemNote")
    var itemNote: String? = null,
    @Json(name = "requestorCreatedNotificationName")
    var requestorCreatedNotificationName: String? = null,
    @Json(name = "requestorApprovedNotificationName")
    var requestorApprovedNotificationName: String? = null,
    @Json(name = "requestorRejectedNotificationName")
    var requestorRejectedNotificationName: String? = null,
    @Json(name = "requestorCancelledNotificationName")
    var requestorCancelledNotificationName: String? = null,
    @Json(name = "requestorErroredNotificationName")
    var requestorErroredNotificationName: String? = null,
    @Json(name = "attributes")
    var attributes: List<AttributeApiModel>? = null
)
