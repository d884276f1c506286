/*
 * Carries a required list of guid and status pairs under transactions.
 */
package com.sylatix.smartdata.api.transactions.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IxmeVelRequestApiModel(
    val transactions: List<GuidAndStatusApiModel>
)
