/*
 * Holds the optional "self" link of an allocation's "_links" object, with a mutable property that
 * defaults to null.
 */
package com.sylatix.smartdata.api.transactionallocation.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.sylatix.smartdata.api.models.LinkDetailApiModel

@JsonClass(generateAdapter = true)
data class TransactionAllocationLinksApiModel(

    @field:Json(name = "self")
    var self: LinkDetailApiModel? = null

)
