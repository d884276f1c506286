/*
 * Holds one transaction approval read from JSON: three nullable string identifiers plus the
 * "_links" object, which is mapped onto transactionApprovalLinks.
 */
package com.sylatix.smartdata.api.transactionapproval.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransactionApprovalApiModel(
  @Json(name = "transactionGuid") var transactionGuid: String? = null,
  @Json(name = "transactionApprovalGuid") var transactionApprovalGuid: String? = null,
  @Json(name = "entityGuid") var entityGuid: String? = null,
  @Json(name = "_links") var transactionApprovalLinks: TransactionApprovalLinksApiModel? = null,
)
