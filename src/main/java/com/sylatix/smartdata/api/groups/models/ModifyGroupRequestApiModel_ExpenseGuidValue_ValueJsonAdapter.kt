/*
 * Maps ExpenseGuidValue.Value to a JSON object with the single key "expenseGuid", which carries a
 * required string. Writing wraps the string in that object. Reading accepts the key anywhere among
 * other keys, which are skipped. It throws if the key holds null or never appears. If the key
 * repeats, each read overwrites the last, so the final occurrence wins.
 */
package com.sylatix.smartdata.api.groups.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ModifyGroupRequestApiModel_ExpenseGuidValue_ValueJsonAdapter(moshi: Moshi) :
    JsonAdapter<ModifyGroupRequestApiModel.ExpenseGuidValue.Value>() {
    /**
     * "expenseGuid" is the only known name, so selectName returns 0 for it and -1 for everything
     * else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("expenseGuid")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "expenseGuid"
    )

    override fun toJson(writer: JsonWriter, value_: ModifyGroupRequestApiModel.ExpenseGuidValue.Value?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("expenseGuid")
        stringAdapter.toJson(writer, value_.expenseGuid)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ModifyGroupRequestApiModel.ExpenseGuidValue.Value {
        reader.beginObject()
        var expenseGuid: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    expenseGuid = stringAdapter.fromJson(reader)
                    // This rejects {"expenseGuid": null}; the string adapter passes the null
                    // through rather than failing itself.
                    if (expenseGuid == null) {
                        throw Util.unexpectedNull("expenseGuid", "expenseGuid", reader)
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
        // This is reached for an empty object {} or one holding only unknown keys.
        if (expenseGuid == null)        {
            throw Util.missingProperty("expenseGuid", "expenseGuid", reader)
        }
        return ModifyGroupRequestApiModel.ExpenseGuidValue.Value(
            expenseGuid,
        )
    }

    override fun toString(): String {
        // 71 is exactly the length of the finished name string, so the buffer never needs to grow.
        return StringBuilder(71)
            .append("GeneratedJsonAdapter(").append("ModifyGroupRequestApiModel.ExpenseGuidValue.Value")
            .append(')')
            .toString()
    }
}
