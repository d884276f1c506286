/*
 * Maps CardAccountLinks to and from a JSON object with the five link entries self, issuer, corp,
 * owner and account, all handled by one LinkDetailApiModel adapter. toJson requires a non-null
 * value and writes every name in that order. fromJson collects the known names and drops the rest.
 * It then builds the result through a cached reflective constructor, passing a mask of the missing
 * names so those parameters take their declared null defaults.
 */
package com.sylatix.smartdata.api.accounts.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import com.sylatix.smartdata.api.models.LinkDetailApiModel

import java.lang.reflect.Constructor

internal class CardAccountLinksJsonAdapter(
        moshi: Moshi
) : JsonAdapter<CardAccountLinks>() {
    /**
     * The constructor is looked up once and reused, and volatile lets other threads see the stored
     * reference.
     */
    @Volatile
    private var constructorRef: Constructor<CardAccountLinks>? = null

    /**
     * Positions 0 to 4 here are the selectName results that the when in fromJson switches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("self", "issuer", "corp", "owner",
            "account")

    private val nullableLinkDetailApiModelAdapter: JsonAdapter<LinkDetailApiModel> =
            moshi.adapter(LinkDetailApiModel::class.java, emptySet(), "self")

    override fun toString(): String = "GeneratedJsonAdapter(CardAccountLinks)"

    override fun toJson(writer: JsonWriter, value: CardAccountLinks?) {
        if (value == null) {
            // A null value is rejected here rather than written as JSON null, so callers with
            // nullable values must use the null-safe wrapper.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("self")
        nullableLinkDetailApiModelAdapter.toJson(writer, value.self)
        writer.name("issuer")
        nullableLinkDetailApiModelAdapter.toJson(writer, value.issuer)
        writer.name("corp")
        nullableLinkDetailApiModelAdapter.toJson(writer, value.corp)
        writer.name("owner")
        nullableLinkDetailApiModelAdapter.toJson(writer, value.owner)
        writer.name("account")
        nullableLinkDetailApiModelAdapter.toJson(writer, value.account)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CardAccountLinks {
        reader.beginObject()
        // Bit i stays set while the name at index i in options is unseen, and a set bit tells the
        // constructor to use that parameter's default.
        var mask1 = -1
        var self: LinkDetailApiModel? = null
        var issuer: LinkDetailApiModel? = null
        var corp: LinkDetailApiModel? = null
        var owner: LinkDetailApiModel? = null
        var account: LinkDetailApiModel? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    self = nullableLinkDetailApiModelAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    issuer = nullableLinkDetailApiModelAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    corp = nullableLinkDetailApiModelAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    owner = nullableLinkDetailApiModelAdapter.fromJson(reader)
                    // owner clears bit 3 and account clears bit 4. JSON holding only those two
                    // names leaves mask1 at 0xFFFFFFE7, so self, issuer and corp fall back to
                    // null.
                    mask1 = mask1 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    account = nullableLinkDetailApiModelAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFFEF.toInt()
                }
            }
        }
        reader.endObject()
        // The parameter list must match the constructor that takes default arguments: five link
        // types, then the int mask, then the marker type. Adding or removing a field means
        // changing this list and the newInstance arguments together.
        val localConstructor = this.constructorRef ?: CardAccountLinks::class.java.getDeclaredConstructor(
                LinkDetailApiModel::class.java,
                LinkDetailApiModel::class.java,
                LinkDetailApiModel::class.java,
                LinkDetailApiModel::class.java,
                LinkDetailApiModel::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Arguments follow the constructor's order, and the final null fills the marker parameter.
        return localConstructor.newInstance(
                self,
                issuer,
                corp,
                owner,
                account,
                mask1,
                null
        )
    }
}
