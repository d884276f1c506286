/*
 * Groups guids into succeeded, retryable and nonretryable lists, plus a list of untyped items
 * under requireAttentionTransactions.
 */
package com.sylatix.smartdata.api.transactions.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IxmeVelResponseApiModel(
    val succeededGuids: List<String>,
    val retryableGuids: List<String>,
    val nonretryableGuids: List<String>,
    val requireAttentionTransactions: List<Any>
)
