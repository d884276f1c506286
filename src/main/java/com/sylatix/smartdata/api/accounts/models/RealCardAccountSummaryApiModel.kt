/*
 * Holds one card account summary as Moshi reads it from JSON, one property per key. Every property
 * is nullable and defaults to null, so a missing key leaves null rather than failing the parse.
 */
package com.sylatix.smartdata.api.accounts.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDate

/**
 * Moshi codegen builds this class's adapter. The JSON key "_links" maps to the property links.
 * Only effectiveDate is parsed as a LocalDate, and Moshi has no built-in adapter for that type, so
 * one must be registered. expiry stays a raw string.
 */
@JsonClass(generateAdapter = true)
data class RealCardAccountSummaryApiModel(
    @Json(name = "accountGuid") var accountGuid: String? = null,
    @Json(name = "corpGuid") var corpGuid: String? = null,
    @Json(name = "issuerGuid") var issuerGuid: String? = null,
    @Json(name = "ownerGuid") var ownerGuid: String? = null,
    @Json(name = "accountNumber") var accountNumber: String? = null,
    @Json(name = "currencyIso4217ACode") var currencyIso4217ACode: String? = null,
    @Json(name = "expiry") var expiry: String? = null,
    @Json(name = "effectiveDate") var effectiveDate: LocalDate? = null,
    @Json(name = "active") var active: Boolean? = null,
    @Json(name = "expired") var expired: Boolean? = null,
    @Json(name = "type") var type: String? = null,
    @Json(name = "firstName") var firstName: String? = null,
    @Json(name = "middleInitial") var middleInitial: String? = null,
    @Json(name = "lastName") var lastName: String? = null,
    @Json(name = "_links") var links: CardAccountLinks? = null,
    @Json(name = "alias") var alias: String? = null,
    @Json(name = "virtualSource") var virtualSource: Boolean? = null
)
