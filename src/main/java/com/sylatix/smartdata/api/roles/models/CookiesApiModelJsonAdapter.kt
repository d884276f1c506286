/*
 * Reads and writes CookiesApiModel as a JSON object with one string field, "cookies". fromJson
 * scans the object's names, keeps the value under "cookies" and skips the rest, then builds the
 * model, which parses the string right away. toJson writes only cookiesString, so the parsed map
 * never appears in output.
 */
package com.sylatix.smartdata.api.roles.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CookiesApiModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CookiesApiModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cookies")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "cookiesString"
    )

    override fun toString(): String = "GeneratedJsonAdapter(CookiesApiModel)"

    override fun fromJson(reader: JsonReader): CookiesApiModel {
        var cookiesString: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here, and an absent field fails later at
                // construction, so both cases throw.
                0 -> cookiesString = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "cookiesString", "cookies", reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Building the model also parses the cookie string, so a badly formed value throws
        // IllegalArgumentException from this call.
        return CookiesApiModel(
            cookiesString = cookiesString ?: throw Util.missingProperty("cookiesString",
                "cookies", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CookiesApiModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cookies")
        stringAdapter.toJson(writer, value_.cookiesString)
        writer.endObject()
    }
}
