/*
 * Reads and writes CardSearchRequestApiModel as a JSON object with one recognized key,
 * "accountNumber", using a nullable String adapter from Moshi. fromJson tracks which arguments
 * appeared in a bit mask. It passes that mask, with a trailing null marker, to a default-arguments
 * constructor that is looked up by reflection and cached. toJson rejects a null model and writes
 * the key with its string.
 */
package com.sylatix.smartdata.api.accounts.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CardSearchRequestApiModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<CardSearchRequestApiModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("accountNumber")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(), "accountNumber"
        )

    @Volatile
    private var constructorRef: Constructor<CardSearchRequestApiModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CardSearchRequestApiModel)"

    override fun fromJson(reader: JsonReader): CardSearchRequestApiModel {
        reader.beginObject()
        var accountNumber: String? = null
        // Starts as -1 so that an absent accountNumber keeps its default; reading the key clears
        // bit 0, leaving -2.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    accountNumber = nullableStringAdapter
                        .fromJson(reader)
                    mask0 = mask0 and 0x0000001.inv()
                }
            }
        }
        reader.endObject()
        var localConstructorRef = constructorRef
        if (localConstructorRef == null) {
            // The parameter types must match the data class's parameter, the int mask and the
            // marker, or the lookup throws NoSuchMethodException.
            localConstructorRef = CardSearchRequestApiModel::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = localConstructorRef
        }
        return localConstructorRef.newInstance(accountNumber, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: CardSearchRequestApiModel?) {
        if (value == null) {
            // Callers that need to write null must wrap this adapter with nullSafe, which handles
            // null before this method runs.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("accountNumber")
        nullableStringAdapter.toJson(writer, value.accountNumber)
        writer.endObject()
    }
}
