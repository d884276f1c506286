/*
 * Describes one workflow as Moshi reads it from JSON: an identifier, a label, resource and
 * requestor references, a presentation URI, a status, links under the _links key and a list of
 * attributes. Every property is nullable and defaults to null, so any key may be missing.
 * StatusEnum maps each status string to a constant of the same name.
 */
package com.sylatix.smartdata.api.workflow.models

import com.sylatix.smartdata.api.models.I18nLabelApiModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkflowApiModel(

    @Json(name = """workflowGuid""")
    var workflowGuid: String? = null,

    @Json(name = """label""")
    var label: I18nLabelApiModel? = null,

    @Json(name = """resourceReference""")
    var resourceReference: String? = null,

    @Json(name = """requestorReference""")
    var requestorReference: String? = null,

    @Json(name = """presentationURI""")
    var presentationURI: String? = null,

    @Json(name = """status""")
    var status: StatusEnum? = null,

    @Json(name = """_links""")
    var links: WorkflowLinksApiModel? = null,

    @Json(name = """attributes""")
    var attributes: List<AttributeApiModel>? = null

) {

    /**
     * Values: PENDING,INPROGRESS,COMPLETED,RECOVERABLE,FINISHED
     */
    @JsonClass(generateAdapter = false)
    enum class StatusEnum(val value: String) {
        /**
         * Moshi's built-in enum adapter matches these JSON names exactly and throws on any other
         * status string rather than yielding null.
         */
        @Json(name = """PENDING""") PENDING("PENDING"),
        @Json(name = """INPROGRESS""") INPROGRESS("INPROGRESS"),
        @Json(name = """COMPLETED""") COMPLETED("COMPLETED"),
        @Json(name = """RECOVERABLE""") RECOVERABLE("RECOVERABLE"),
        @Json(name = """FINISHED""") FINISHED("FINISHED");
    }
}
