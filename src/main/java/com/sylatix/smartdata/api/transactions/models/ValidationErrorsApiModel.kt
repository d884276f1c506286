/*
 * A transaction GUID with its violations, both required in JSON.
 */
package com.sylatix.smartdata.api.transactions.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidationErrorsApiModel(
    val transactionGuid : String,
    val violations : List<Any>
)
