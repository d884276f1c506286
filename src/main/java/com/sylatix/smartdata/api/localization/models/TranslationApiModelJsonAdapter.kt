/*
 * Maps TranslationApiModel to and from JSON with Moshi, requiring both key and value. fromJson
 * collects the two strings while scanning the object. It rejects a JSON null at once and a missing
 * name after the object ends. toJson writes both names in order.
 */
package com.sylatix.smartdata.api.localization.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class TranslationApiModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TranslationApiModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

    /**
     * Shared by both properties; fromJson checks each result for null itself.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "key")

    public override fun fromJson(reader: JsonReader): TranslationApiModel {
        var key: String? = null
        var value_: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    key = stringAdapter.fromJson(reader)
                    // Throwing here stops a JSON null key before the object is built; the
                    // arguments give the property name and the JSON name.
                    if (key == null) {
                        throw Util.unexpectedNull("key", "key", reader)
                    }
                }
                1 -> {
                    value_ = stringAdapter.fromJson(reader)
                    if (value_ == null) {
                        throw Util.unexpectedNull("value_", "value", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A name missing from the object leaves its local null, so for {"key":"a"} the value_
        // elvis throws; a repeated name keeps its last value.
        return TranslationApiModel(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            value = value_ ?: throw Util.missingProperty("value_", "value", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: TranslationApiModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(TranslationApiModel)"
}
