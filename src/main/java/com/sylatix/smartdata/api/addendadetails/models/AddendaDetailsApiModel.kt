/*
 * Holds a Moshi-mapped JSON object with a nullable expense GUID and nested value-added details.
 */
package com.sylatix.smartdata.api.addendadetails.models

import com.squareup.moshi.Json

data class AddendaDetailsApiModel(
    @Json(name = "expenseGuid")
    val expenseGuid: String? = null,
    @Json(name = "valueAdded")
    val valueAdded: ValueAddedApiModel? = null,
)
