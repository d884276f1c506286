/*
 * Holds one workflow's details as read from or written to the API, with every property nullable
 * and defaulting to null so absent keys simply leave nulls. Each property carries its JSON name on
 * both the constructor parameter and the field, and the "_links" key maps onto links. Decoding
 * dateCompleted and dateRequested depends on whatever ZonedDateTime adapter the Moshi instance
 * supplies.
 */
package com.sylatix.smartdata.api.workflow.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.sylatix.smartdata.api.models.I18nLabelApiModel

import java.time.ZonedDateTime

/**
 * Requesting an adapter class makes Moshi use a dedicated adapter for this type in place of
 * reflection.
 */
@JsonClass(generateAdapter = true)
data class WorkflowDetailApiModel(
        @param:Json(name = "workflowGuid")
        @field:Json(name = "workflowGuid")
        var workflowGuid: String? = null,
        @param:Json(name = "requestorGuid")
        @field:Json(name = "requestorGuid")
        var requestorGuid: String? = null,
        @param:Json(name = "statusCodeLabel")
        @field:Json(name = "statusCodeLabel")
        var statusCodeLabel: I18nLabelApiModel? = null,
        @param:Json(name = "requestId")
        @field:Json(name = "requestId")
        var requestId: String? = null,
        @param:Json(name = "dateCompleted")
        @field:Json(name = "dateCompleted")
        var dateCompleted: ZonedDateTime? = null,
        @param:Json(name = "dateRequested")
        @field:Json(name = "dateRequested")
        var dateRequested: ZonedDateTime? = null,
        @param:Json(name = "itemNote")
        @field:Json(name = "itemNote")
        var itemNote: String? = null,
        @param:Json(name = "presentationURI")
        @field:Json(name = "presentationURI")
        var presentationURI: String? = null,
        @param:Json(name = "requestTypeLabel")
        @field:Json(name = "requestTypeLabel")
        var requestTypeLabel: I18nLabelApiModel? = null,
        @param:Json(name = "_links")
        @field:Json(name = "_links")
        var links: WorkflowLinksApiModel? = null
)
