/*
 * Reads and writes LocaleSummaryApiModel as JSON with Moshi. fromJson marks whether the locale
 * name appeared by clearing bit 1 of a mask. It then builds the object through a reflectively
 * found constructor that keeps the default for unset bits. toJson always writes the locale field,
 * whether null or not.
 */
package com.sylatix.smartdata.api.localization.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class LocaleSummaryApiModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LocaleSummaryApiModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("locale")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "locale")

    @Volatile
    private var constructorRef: Constructor<LocaleSummaryApiModel>? = null

    public override fun fromJson(reader: JsonReader): LocaleSummaryApiModel {
        var locale: String? = null
        // Each bit still set marks a property that keeps its default value.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    locale = nullableStringAdapter.fromJson(reader)
                    // If locale is present, even as JSON null, mask0 becomes -2; if it is absent,
                    // mask0 stays -1 and the constructor default of null is used.
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The synthetic defaults constructor applies default values for the bits left in the mask.
        val localConstructor: Constructor<LocaleSummaryApiModel> = this.constructorRef
            ?: LocaleSummaryApiModel::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            locale,
            mask0,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value: LocaleSummaryApiModel?) {
        // Null input throws; nullSafe() is needed to write nullable values.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("locale")
        nullableStringAdapter.toJson(writer, value.locale)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(LocaleSummaryApiModel)"
}
