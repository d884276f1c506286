/*
 * Holds an optional list of failed transaction GUIDs, null by default.
 */
package com.sylatix.smartdata.api.transactions.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BulkEditResponseApiModel(
  val failedTransactionGuids: List<String>? = null,
)
