/*
 * Holds a transaction's details as read from JSON and works out from its currency entries whether
 * the amount was converted. The two getters each pick one currency entry by its type code, and
 * wasConverted combines those two entries with the transaction's own type.
 */
package com.sylatix.smartdata.api.transactions.models

import com.sylatix.smartdata.api.receipts.models.ReceiptApiModel
import com.sylatix.smartdata.api.splits.models.SplitApiModel
import com.sylatix.smartdata.api.tax.models.TaxApiModel
import com.sylatix.smartdata.api.transactionallocation.models.AppliedValueApiModel
import com.sylatix.smartdata.api.transactionapproval.models.ReviewDetailsApiModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransactionDetailsApiModel(
    @Json(name = "transaction") val transaction: TransactionApiModel? = null,
    @Json(name = "allocations") val allocations: List<AppliedValueApiModel>? = null,
    @Json(name = "splits") val splits: List<SplitApiModel>? = null,
    @Json(name = "primaryTax") val primaryTax: TaxApiModel? = null,
    @Json(name = "receiptFile") val receiptFile: String? = null,
    @Json(name = "receipt") val receipt: ReceiptApiModel? = null,
    @Json(name = "receiptLink") val receiptLink: String? = null,
    @Json(name = "reviewDetails") val reviewDetails: List<ReviewDetailsApiModel>? = null
) {
    /**
     * Returns the first entry in the currency list whose type is "O", or null if the transaction,
     * its currency list or a matching entry is missing.
     */
    fun getOriginalCurrency(): TransactionCurrencyApiModel? {
        return transaction?.currencies?.find { it.type == "O" }
    }

    /**
     * Finds the entry of type "P" the same way; if several entries match, only the first one
     * counts.
     */
    fun getPostedCurrency(): TransactionCurrencyApiModel? {
        return transaction?.currencies?.find { it.type == "P" }
    }

    /**
     * Derived on every read and never stored. With type "M", posted number "12" and original "34"
     * give true, while "12" and "12", or a blank number on either side, give false.
     */
    val wasConverted: Boolean
        get() {
            val postedCurrency = getPostedCurrency()
            val originalCurrency = getOriginalCurrency()
            // If either currency entry is missing, the result is false for every transaction type.
            return if (postedCurrency == null || originalCurrency == null) {
                false
            } else if (transaction?.type == "A") {
                true
            } else if (transaction?.type == "M") {
                (!postedCurrency.currencyNumber.isNullOrBlank()) && (!originalCurrency.currencyNumber.isNullOrBlank()) && postedCurrency.currencyNumber != originalCurrency.currencyNumber
            } else {
                // Any other type, including a null transaction type, counts as not converted.
                false
            }
        }
}
