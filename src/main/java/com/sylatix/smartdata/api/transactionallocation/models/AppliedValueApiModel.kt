/*
 * Carries one applied value of a transaction allocation. It holds GUIDs for the applied value,
 * field, transaction, value, split and scheme, along with descriptions, a sequence number and a
 * nested links object under "_links". Every property is nullable with a null default, so any key
 * may be absent, and Moshi converts it through AppliedValueApiModelJsonAdapter.
 */
package com.sylatix.smartdata.api.transactionallocation.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppliedValueApiModel(
    @field:Json(name = "appliedValueGuid")
    val appliedValueGuid: String? = null,
    @field:Json(name = "fieldGuid")
    val fieldGuid: String? = null,
    @field:Json(name = "transactionGuid")
    val transactionGuid: String? = null,
    @field:Json(name = "valueGuid")
    val valueGuid: String? = null,
    @field:Json(name = "splitGuid")
    val splitGuid: String? = null,
    @field:Json(name = "fieldDescription")
    val fieldDescription: String? = null,
    @field:Json(name = "schemeGuid")
    val schemeGuid: String? = null,
    @field:Json(name = "schemeName")
    val schemeName: String? = null,
    @field:Json(name = "sequenceId")
    val sequenceId: Int? = null,
    @field:Json(name = "value")
    val value: String? = null,
    @field:Json(name = "valueDescription")
    val valueDescription: String? = null,
    @field:Json(name = "_links")
    val links: TransactionAllocationLinksApiModel? = null
)
