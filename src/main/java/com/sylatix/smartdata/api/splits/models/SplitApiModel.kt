package com.sylatix.smartdata.api.splits.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.sylatix.smartdata.api.transactionallocation.models.AppliedValueApiModel

/**
 * Data class representing a "split" coming from the api responses for transaction splits.
 * Every field is optional and defaults to null.
 */
@JsonClass(generateAdapter = true)
data class SplitApiModel(
    @Json(name = "splitGuid") val splitGuid: String? = null,
    @Json(name = "transactionGuid") val transactionGuid: String? = null,
    @Json(name = "accountGuid") val accountGuid: String? = null,
    @Json(name = "corpGuid") val corpGuid: String? = null,
    @Json(name = "correlationId") val correlationId: String? = null,
    @Json(name = "sequence") val sequence: Int? = null,
    @Json(name = "amount") val amount: Double? = null,
    @Json(name = "netAmount") val netAmount: Double? = null,
    @Json(name = "taxAmount") val taxAmount: Double? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "allocations") val allocations: List<AppliedValueApiModel>? = null
)
