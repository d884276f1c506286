/*
 * Holds five optional links for a card account: self, issuer, corp, owner and account. Each
 * property defaults to null and maps to a JSON name equal to the property name, and all of them
 * can be reassigned after parsing.
 */
package com.sylatix.smartdata.api.accounts.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.sylatix.smartdata.api.models.LinkDetailApiModel

@JsonClass(generateAdapter = true)
data class CardAccountLinks(

        @field:Json(name = "self")
        @param:Json(name = "self")
        var self: LinkDetailApiModel? = null,

        @field:Json(name = "issuer")
        @param:Json(name = "issuer")
        var issuer: LinkDetailApiModel? = null,

        @field:Json(name = "corp")
        @param:Json(name = "corp")
        var corp: LinkDetailApiModel? = null,

        @field:Json(name = "owner")
        @param:Json(name = "owner")
        var owner: LinkDetailApiModel? = null,

        @field:Json(name = "account")
        @param:Json(name = "account")
        var account: LinkDetailApiModel? = null
)
