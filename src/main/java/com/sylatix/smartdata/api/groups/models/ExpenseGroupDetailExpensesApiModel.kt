package com.sylatix.smartdata.api.groups.models

import com.sylatix.smartdata.api.transactions.models.TransactionApiModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Details about the transactions that are part of an expense group.
 *
 * @property retryableGuids Guids of the retryable transactions.
 * @property succeededTransactions Transactions that succeeded.
 */
@JsonClass(generateAdapter = true)
data class ExpenseGroupDetailExpensesApiModel(
    @Json(name = "retryableGuids")
    val retryableGuids: List<String>? = null,
    @Json(name = "succeededTransactions")
    val succeededTransactions: List<TransactionApiModel>? = null
)
