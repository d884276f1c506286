/*
 * Carries an account GUID, a list of transaction GUIDs and a business justification, all non-null
 * with no defaults.
 */
package com.sylatix.smartdata.api.transactions.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BulkEditRequestApiModel(
  val accountGuid: String,
  val transactionGuids: List<String>,
  val businessJustification: String,
)
