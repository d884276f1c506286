/*
 * Describes one transaction received from the API, with every field optional. The two helpers pick
 * entries out of currencies by type code, and wasConverted combines both entries with the
 * transaction type into a Boolean.
 */
package com.sylatix.smartdata.api.transactions.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDate
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class TransactionApiModel(
        @Json(name = "transactionGuid") val transactionGuid: String? = null,
        @Json(name = "accountGuid") val accountGuid: String? = null,
        @Json(name = "corpGuid") val corpGuid: String? = null,
        @Json(name = "issuerGuid") val issuerGuid: String? = null,
        @Json(name = "transactionDate") val transactionDate: LocalDate? = null,
        @Json(name = "postingDate") val postingDate: LocalDate? = null,
        @Json(name = "processingDate") val processingDate: LocalDate? = null,
        @Json(name = "billingDate") val billingDate: LocalDate? = null,
        @Json(name = "amount") val amount: BigDecimal? = null,
        @Json(name = "currencyCode") val currencyCode: String? = null,
        @Json(name = "name") val name: String? = null,
        @Json(name = "type") val type: String? = null,
        @Json(name = "status") val status: String? = null,
        @Json(name = "transactionDetails") val businessJustification:
                BusinessJustificationApiModel? = null,
        @Json(name = "currencies") val currencies: List<TransactionCurrencyApiModel>? = null,
        @Json(name = "_links") val links: TransactionLinksApiModel? = null
) {

    /**
     * Returns the first entry whose type is "O", or null when currencies is null or nothing
     * matches; the next function does the same for "P".
     */
    fun getOriginalCurrency() = currencies?.find { it.type == "O" }
    fun getPostedCurrency() = currencies?.find { it.type == "P" }

    /**
     * False unless both a "P" and an "O" entry exist. After that, type "A" is always true, and
     * type "M" is true only when both currencyNumber values are non-blank and differ. For example,
     * "100" and "200" give true, while "100" and "100" give false. Any other type, null included,
     * gives false.
     */
    val wasConverted
        get() =
                getPostedCurrency()?.let { pc ->
                    getOriginalCurrency()?.let { oc ->
                        when (type) {
                            "A" -> true
                            "M" -> {
                                (!pc.currencyNumber.isNullOrBlank()) &&
                                        (!oc.currencyNumber.isNullOrBlank()) &&
                                        (pc.currencyNumber != oc.currencyNumber)
                            }
                            else -> false
                        }
                    }
                }
                        ?: false
}
