package com.sylatix.smartdata.api.transactions.models

import b.k.a.JsonClass

/**
 * Request body for a bulk submit; transactions is required but may be empty.
 */
@JsonClass(generateAdapter = true)
data class IxmeVelRequestApiModel(
    val transactions: List<GuidAndStatusApiModel>
)
