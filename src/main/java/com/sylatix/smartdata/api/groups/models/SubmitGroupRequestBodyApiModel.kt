/*
 * Request body for submitting a group. By default it sends the READIED status's API value and a
 * fixed note, and callers can override either string.
 */
package com.sylatix.smartdata.api.groups.models

import com.sylatix.smartdata.domain.transactions.ExpenseGroupStatus
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubmitGroupRequestBodyApiModel(
    @Json(name = "state") val state: String = ExpenseGroupStatus.READIED.apiValue,
    @Json(name = "note") val note: String = "submitted the expense group"
)
