/*
 * Receipt pool entry mapped from JSON by field name. Transaction guid and transaction name are
 * nullable and default to null.
 */
package com.sylatix.smartdata.api.receiptpool.models

import com.squareup.moshi.Json

data class ReceiptPoolApiModel(
    @Json(name = "receiptGuid") val receiptGuid: String,
    @Json(name = "fileName") val fileName: String,
    @Json(name = "fileGuid") val fileGuid: String,
    @Json(name = "uploadDate") val uploadDate: String,
    @Json(name = "status") val status: String,
    @Json(name = "transactionGuid") val transactionGuid: String? = null,
    @Json(name = "transactionName") val transactionName: String? = null
)
