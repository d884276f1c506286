/*
 * Carries an optional, mutable state and note string, both defaulting to null.
 */
package com.sylatix.smartdata.api.transactionapproval.models

import com.squareup.moshi.Json

data class TransactionStateChangeApiModel(
    @Json(name = "state") var state: String? = null,
    @Json(name = "note") var note: String? = null,
)
