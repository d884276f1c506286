/*
 * Holds the optional links attached to a transaction: one nullable LinkDetailApiModel per JSON
 * key, each defaulting to null when the key is absent.
 */
package com.sylatix.smartdata.api.transactions.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.sylatix.smartdata.api.models.LinkDetailApiModel

/**
 * With generateAdapter = true, Moshi serializes this class with
 * TransactionLinksApiModelJsonAdapter instead of reflection.
 */
@JsonClass(generateAdapter = true)
data class TransactionLinksApiModel(
        @Json(name = "self") var self: LinkDetailApiModel? = null,
        @Json(name = "primaryTax") var primaryTax: LinkDetailApiModel? = null,
        @Json(name = "allocations") var allocations: LinkDetailApiModel? = null,
        @Json(name = "splits") var splits: LinkDetailApiModel? = null,
        @Json(name = "receipt") var receipt: LinkDetailApiModel? = null,
        @Json(name = "receiptFile") var receiptFile: LinkDetailApiModel? = null,
        @Json(name = "transactionApproval") var transactionApproval: LinkDetailApiModel? = null)
