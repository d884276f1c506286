/*
 * Holds one currency entry of a transaction (a type, a rate, an amount, a code and a date), each
 * nullable and defaulting to null when the key is absent.
 */
package com.sylatix.smartdata.api.transactions.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDate
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class TransactionCurrencyApiModel(
  @Json(name = "type") val type: String? = null,
  @Json(name = "rate") val rate: BigDecimal? = null,
  @Json(name = "amount") val amount: BigDecimal? = null,
  @Json(name = "code") val currencyNumber: String? = null,
  @Json(name = "date") val conversionDate: LocalDate? = null
)
