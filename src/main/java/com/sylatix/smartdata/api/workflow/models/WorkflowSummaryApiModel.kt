package com.sylatix.smartdata.api.workflow.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**   
   * WorkflowSummary
*/

@JsonClass(generateAdapter = true)
data class WorkflowSummaryApiModel(

  @Json(name = "requestId") var requestId: kotlin.String? = null,

  @Json(name = "statusCodeLabel") var statusCodeLabel: com.sylatix.smartdata.api.models.I18nLabelApiModel? = null,

  @Json(name = "requestTypeLabel") var requestTypeLabel: com.sylatix.smartdata.api.models.I18nLabelApiModel? = null,

  @Json(name = "dateRequested") var dateRequested: java.time.ZonedDateTime? = null,

  @Json(name = "dateCompleted") var dateCompleted: java.time.ZonedDateTime? = null,

  @Json(name = "_links") var links: WorkflowLinksApiModel? = null,

  @Json(name = "attributes") var attributes: kotlin.collections.List<AttributeApiModel>? = null
)
