/*
 * Reads and writes ExpenseGuidValue as a JSON object whose "op", "path" and "value" keys are all
 * required. The "value" key holds a nested object that is handled by the Value adapter Moshi
 * supplies. Reading loops over the names and skips unknown keys. An explicit null for a known key
 * fails at once, while a key that is absent fails only after the object is closed. No property has
 * a default, so unlike the error adapter no mask or reflective constructor is needed.
 */
package com.sylatix.smartdata.api.groups.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ModifyGroupRequestApiModel_ExpenseGuidValueJsonAdapter(moshi: Moshi) :
    JsonAdapter<ModifyGroupRequestApiModel.ExpenseGuidValue>() {
    /**
     * Index 0 is "op", 1 is "path" and 2 is "value"; the when below relies on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("op", "path", "value")
    /**
     * This one adapter serves both "op" and "path"; the "operation" label applies only to this
     * lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "operation"
    )
    /**
     * It is typed nullable so that a null returned by fromJson can be caught and reported below.
     */
    private val valueAdapter =
        moshi.adapter<ModifyGroupRequestApiModel.ExpenseGuidValue.Value?>(ModifyGroupRequestApiModel.ExpenseGuidValue.Value::class.java, emptySet(), "value")

    override fun toJson(writer: JsonWriter, value_: ModifyGroupRequestApiModel.ExpenseGuidValue?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("op")
        stringAdapter.toJson(writer, value_.operation)
        writer.name("path")
        stringAdapter.toJson(writer, value_.path)
        writer.name("value")
        valueAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ModifyGroupRequestApiModel.ExpenseGuidValue {
        reader.beginObject()
        var operation: String? = null
        var path: String? = null
        var value: ModifyGroupRequestApiModel.ExpenseGuidValue.Value? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    operation = stringAdapter.fromJson(reader)
                    // A literal JSON null such as {"op": null} fails here, before any later keys
                    // are read.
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
                2 -> {
                    value = valueAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("value__", "value", reader)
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
        // These checks catch keys that never appeared: {"op":"add","path":"/x"} passes the loop
        // but throws for "value".
        if (operation == null)        {
            throw Util.missingProperty("operation", "op", reader)
        }
        if (path == null)        {
            throw Util.missingProperty("path", "path", reader)
        }
        if (value == null)        {
            throw Util.missingProperty("value__", "value", reader)
        }
        // At this point all three locals are non-null, so they pass as non-null arguments through
        // smart casts.
        return ModifyGroupRequestApiModel.ExpenseGuidValue(
            operation,
            path,
            value,
        )
    }

    override fun toString(): String {
        return StringBuilder(65)
            .append("GeneratedJsonAdapter(").append("ModifyGroupRequestApiModel.ExpenseGuidValue")
            .append(')')
            .toString()
    }
}
