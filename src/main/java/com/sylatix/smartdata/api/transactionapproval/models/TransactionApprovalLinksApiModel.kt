/*
 * Carries the "_links" section of a transaction approval, holding only an optional workflow link.
 */
package com.sylatix.smartdata.api.transactionapproval.models

import com.sylatix.smartdata.api.models.LinkDetailApiModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransactionApprovalLinksApiModel(@Json(name = "workflow") var workflow: LinkDetailApiModel? = null)
