/*
 * Converts IxmeVelTransactionIdApiModel to and from a JSON object with one required string key,
 * guid. fromJson skips any other keys.
 */
package com.sylatix.smartdata.api.transactions.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated code by Moshi generator.
 * Extends JsonAdapter to convert objects to and from JSON
 */
class IxmeVelTransactionIdApiModelJsonAdapter(moshi: Moshi) : JsonAdapter<IxmeVelTransactionIdApiModel>() {

    private val options: JsonReader.Options =
            JsonReader.Options.of("guid")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "guid")

    /**
     * Throws unexpectedNull if guid is present as null and missingProperty if it never appears;
     * {"guid":"a","x":1} yields guid "a".
     */
    override fun fromJson(reader: JsonReader): IxmeVelTransactionIdApiModel? {

        var guid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated guid key keeps the last value read.
                0 -> guid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("guid", "guid",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IxmeVelTransactionIdApiModel(
                guid = guid ?: throw Util.missingProperty("guid", "guid", reader)
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "IxmeVelTransactionIdApiModel" + ")"

    override fun toJson(writer: JsonWriter, value_: IxmeVelTransactionIdApiModel?) {
        // Writing a null value throws; callers that need null output must use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("guid")
        stringAdapter.toJson(writer, value_.guid)
        writer.endObject()
    }
}
