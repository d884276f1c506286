/*
 * Converts FssoLoginDetails to and from JSON using Moshi's streaming reader and writer. It hands
 * the string value to an adapter obtained from the given Moshi instance. Reading walks the
 * object's names once and skips unknown keys. It fails if fssoLoginUrl is missing or null. Writing
 * emits only that one field.
 */
package com.sylatix.smartdata.api.fsso.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FssoLoginDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<FssoLoginDetails>() {
    private val options: JsonReader.Options = JsonReader.Options.of("fssoLoginUrl")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "fssoLoginUrl")
    override fun fromJson(reader: JsonReader): FssoLoginDetails {
        var fssoLoginUrl: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, and an explicit JSON null throws at
                // once.
                0 -> fssoLoginUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fssoLoginUrl", "fssoLoginUrl", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Checked after endObject, so a missing key is reported only after the whole object is
        // consumed.
        return FssoLoginDetails(fssoLoginUrl ?: throw Util.missingProperty("fssoLoginUrl", "fssoLoginUrl", reader))
    }

    override fun toJson(writer: JsonWriter, value_: FssoLoginDetails?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fssoLoginUrl")
        stringAdapter.toJson(writer, value_.fssoLoginUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"FssoLoginDetails"})"
}
