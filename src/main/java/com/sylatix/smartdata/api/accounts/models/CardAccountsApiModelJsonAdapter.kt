/*
 * Converts CardAccountsApiModel to and from a JSON object whose only recognized key is
 * "cardAccounts". The list and its elements are handed to an adapter obtained from the supplied
 * Moshi instance. Decoding walks the object's keys and records which constructor arguments were
 * seen in a bit mask. It then builds the instance through the Kotlin default-arguments
 * constructor, which is found by reflection and cached in constructorRef. Encoding rejects a null
 * model and otherwise writes the single key.
 */
package com.sylatix.smartdata.api.accounts.models

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CardAccountsApiModelJsonAdapter(moshi: Moshi) : JsonAdapter<CardAccountsApiModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cardAccounts")

    private val nullableListOfCardAccountSummaryApiModelAdapter:
            JsonAdapter<List<CardAccountSummaryApiModel>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, CardAccountSummaryApiModel::class.java
            ),
            emptySet(), "cardAccounts"
        )

    @Volatile
    private var constructorRef: Constructor<CardAccountsApiModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CardAccountsApiModel)"

    override fun fromJson(reader: JsonReader): CardAccountsApiModel {
        reader.beginObject()
        var cardAccounts: List<CardAccountSummaryApiModel>? = null
        // All bits set means every parameter takes its default value; reading a key clears its
        // bit, so -1 and 0x1.inv() gives -2 and the constructor uses the value that was read.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys that selectName does not match return -1 and are skipped together with
                    // their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    cardAccounts = nullableListOfCardAccountSummaryApiModelAdapter
                        .fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null is
                    // passed instead of the default.
                    mask0 = mask0 and 0x0000001.inv()
                }
            }
        }
        reader.endObject()
        // The reflective lookup runs only while the cache is empty; concurrent first calls may
        // each perform it, and the volatile field publishes the result.
        var localConstructorRef = constructorRef
        if (localConstructorRef == null) {
            localConstructorRef =
                CardAccountsApiModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
            constructorRef = localConstructorRef
        }
        return localConstructorRef.newInstance(cardAccounts, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: CardAccountsApiModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("cardAccounts")
        nullableListOfCardAccountSummaryApiModelAdapter.toJson(
            writer, value.cardAccounts
        )
        writer.endObject()
    }
}
