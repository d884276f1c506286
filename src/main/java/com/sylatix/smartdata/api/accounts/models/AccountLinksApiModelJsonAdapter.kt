/*
 * Converts AccountLinksApiModel to and from a JSON object with three optional link entries: self,
 * settings and transactions. One LinkDetailApiModel adapter, taken from the Moshi instance,
 * handles all three entries. Reading keeps the known names, skips any others, and builds the
 * result through a cached reflective constructor, using a bit mask to record which names appeared.
 */
package com.sylatix.smartdata.api.accounts.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import com.sylatix.smartdata.api.models.LinkDetailApiModel

import java.lang.reflect.Constructor

internal class AccountLinksApiModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<AccountLinksApiModel>() {
    /**
     * Holds the default-argument constructor after the first fromJson call. Volatile makes a
     * stored value visible to other threads, but two first calls running at once may each look it
     * up.
     */
    @Volatile
    private var constructorRef: Constructor<AccountLinksApiModel>? = null

    /**
     * The index of each name here must match the fromJson branches: 0 self, 1 settings, 2
     * transactions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("self", "settings", "transactions")

    private val nullableLinkDetailApiModelAdapter: JsonAdapter<LinkDetailApiModel> =
            moshi.adapter(LinkDetailApiModel::class.java, emptySet(), "self")

    override fun toString(): String = "GeneratedJsonAdapter(AccountLinksApiModel)"

    override fun toJson(writer: JsonWriter, value: AccountLinksApiModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("self")
        nullableLinkDetailApiModelAdapter.toJson(writer, value.self)
        writer.name("settings")
        nullableLinkDetailApiModelAdapter.toJson(writer, value.settings)
        writer.name("transactions")
        nullableLinkDetailApiModelAdapter.toJson(writer, value.transactions)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): AccountLinksApiModel {
        reader.beginObject()
        // All bits start set, and a bit still set at the end makes the constructor use that
        // parameter's default. A name that appears with a JSON null still clears its bit and
        // passes null.
        var mask1 = -1
        var self: LinkDetailApiModel? = null
        var settings: LinkDetailApiModel? = null
        var transactions: LinkDetailApiModel? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown name and its value are dropped, and a repeated known name
                    // overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    self = nullableLinkDetailApiModelAdapter.fromJson(reader)
                    // For example, if only settings appears, mask1 ends as 0xFFFFFFFD, so self and
                    // transactions take their defaults.
                    mask1 = mask1 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    settings = nullableLinkDetailApiModelAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    transactions = nullableLinkDetailApiModelAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFFFB.toInt()
                }
            }
        }
        reader.endObject()
        val localConstructor = this.constructorRef ?: AccountLinksApiModel::class.java.getDeclaredConstructor(
                LinkDetailApiModel::class.java,
                LinkDetailApiModel::class.java,
                LinkDetailApiModel::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter.
        return localConstructor.newInstance(
                self,
                settings,
                transactions,
                mask1,
                null
        )
    }
}
