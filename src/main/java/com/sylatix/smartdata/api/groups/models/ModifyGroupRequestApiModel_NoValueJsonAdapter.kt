/*
 * Handles NoValue as a JSON object whose "op" and "path" strings are both required. It writes both
 * keys in a fixed order. It reads with the same loop as the other generated adapters: it skips
 * unknown names, throws on an explicit null, and checks after the object closes that both keys
 * were seen. Because "value" is not among its options, a "value" key in the input is skipped
 * rather than rejected.
 */
package com.sylatix.smartdata.api.groups.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ModifyGroupRequestApiModel_NoValueJsonAdapter(moshi: Moshi) :
    JsonAdapter<ModifyGroupRequestApiModel.NoValue>() {
    /**
     * With only "op" (0) and "path" (1) listed, every other name, including "value", maps to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("op", "path")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "operation"
    )

    override fun toJson(writer: JsonWriter, value_: ModifyGroupRequestApiModel.NoValue?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("op")
        stringAdapter.toJson(writer, value_.operation)
        writer.name("path")
        stringAdapter.toJson(writer, value_.path)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ModifyGroupRequestApiModel.NoValue {
        reader.beginObject()
        var operation: String? = null
        var path: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    operation = stringAdapter.fromJson(reader)
                    if (operation == null) {
                        throw Util.unexpectedNull("operation", "op", reader)
                    }
                }
                1 -> {
                    path = stringAdapter.fromJson(reader)
                    if (path == null) {
                        throw Util.unexpectedNull("path", "path", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value leaves the reader at the next name or
                    // at the end of the object.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {"path":"/x"} gets through the loop but fails here for the missing "op".
        if (operation == null)        {
            throw Util.missingProperty("operation", "op", reader)
        }
        if (path == null)        {
            throw Util.missingProperty("path", "path", reader)
        }
        return ModifyGroupRequestApiModel.NoValue(
            operation,
            path,
        )
    }

    override fun toString(): String {
        // 56 is exactly the length of "GeneratedJsonAdapter(ModifyGroupRequestApiModel.NoValue)".
        return StringBuilder(56)
            .append("GeneratedJsonAdapter(").append("ModifyGroupRequestApiModel.NoValue")
            .append(')')
            .toString()
    }
}
