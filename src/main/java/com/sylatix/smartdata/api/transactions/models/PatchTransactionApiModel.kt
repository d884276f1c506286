/*
 * Holds the fields sent when patching a transaction; businessJustification is serialized under the
 * JSON key transactionDetails.
 */
package com.sylatix.smartdata.api.transactions.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PatchTransactionApiModel (
        @Json(name = "status") var status: String? = null,
        @Json(name = "transactionDetails") var businessJustification: BusinessJustificationApiModel? = null
)
