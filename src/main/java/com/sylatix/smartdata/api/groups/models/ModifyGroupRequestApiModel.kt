/*
 * Defines the three shapes of a group modification operation. Each has "op" and "path" strings,
 * and they differ only in "value": a nested object holding an expenseGuid, a plain string, or no
 * value at all. The sealed interface limits callers to these three cases, and the @Json names set
 * the JSON keys.
 */
package com.sylatix.smartdata.api.groups.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed interface ModifyGroupRequestApiModel {
    @JsonClass(generateAdapter = true)
    data class ExpenseGuidValue(
        @field:Json(name = "op") val operation: String,
        @field:Json(name = "path") val path: String,
        @field:Json(name = "value") val value: Value
    ) : ModifyGroupRequestApiModel {

        /**
         * Written as {"expenseGuid": "..."} under the parent's "value" key.
         */
        @JsonClass(generateAdapter = true)
        data class Value(
            @field:Json(name = "expenseGuid") val expenseGuid: String
        )
    }

    @JsonClass(generateAdapter = true)
    data class StringValue(
        @field:Json(name = "op") val operation: String,
        @field:Json(name = "path") val path: String,
        @field:Json(name = "value") val value: String
    ) : ModifyGroupRequestApiModel

    @JsonClass(generateAdapter = true)
    data class NoValue(
        @field:Json(name = "op") val operation: String,
        @field:Json(name = "path") val path: String
    ) : ModifyGroupRequestApiModel
}
