/*
 * Describes one authorization through six JSON fields, with the amount as a BigDecimal and the
 * date as a LocalDate. Every field is non-null, so the generated adapter rejects any field that is
 * absent or null.
 */
package com.sylatix.smartdata.api.transactions.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import java.time.LocalDate

@JsonClass(generateAdapter = true)
data class AuthorizationApiModel(
    @Json(name = "authorizationGuid") val authorizationGuid: String,
    @Json(name = "amount") val amount: BigDecimal,
    @Json(name = "currencyCode") val currencyCode: String,
    @Json(name = "accountLastFour") val accountLastFour: String,
    @Json(name = "merchantName") val merchantName: String,
    @Json(name = "authorizationDate") val authorizationDate: LocalDate,
)
