/*
 * Converts FieldValuesApiResponseBody to and from JSON for Moshi. fromJson matches each key
 * against a fixed options list and decodes the five fields through two delegate adapters. It
 * records in a bitmask which keys appeared. When all five appeared, it calls the primary
 * constructor. Otherwise it looks up the Kotlin defaults constructor by reflection once, caches
 * it, and passes the mask so that missing fields take their declared defaults. toJson writes the
 * five keys in a fixed order.
 */
package com.sylatix.smartdata.api.obronix.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FieldValuesApiResponseBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FieldValuesApiResponseBody>() {
    /**
     * The indices 0 to 4 of these names are the branch values in fromJson, so the order here must
     * match those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("count", "offset", "limit", "total", "values")

    /**
     * One boxed-Integer adapter is shared by all four counters, so a JSON null decodes to null
     * rather than failing as a primitive would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "count",
    )

    private val nullableListOfValueApiModelAdapter: JsonAdapter<List<ValueApiModel>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ValueApiModel::class.java,
            ),
            emptySet(), "values",
        )

    /**
     * Volatile makes a constructor cached by one thread visible to others; a race only repeats the
     * reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<FieldValuesApiResponseBody>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(FieldValuesApiResponseBody)"

    override fun fromJson(reader: JsonReader): FieldValuesApiResponseBody {
        var count: Int? = null
        var offset: Int? = null
        var limit: Int? = null
        var total: Int? = null
        var values: List<ValueApiModel>? = null
        // A cleared bit marks a field that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // response are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    count = nullableIntAdapter.fromJson(reader)
                    // Bit n stands for option n; for example, clearing bit 0 marks count as
                    // present even if its value was JSON null.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    offset = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    limit = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    total = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    values = nullableListOfValueApiModelAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
            }
        }
        reader.endObject()
        // All five fields present: no defaults needed
        if (mask0 == -32) {
            // With bits 0 to 4 cleared, -1 becomes -32; if only count and values appear, the mask
            // is -1 & ~1 & ~16 = -18, and the reflective path runs instead.
            return FieldValuesApiResponseBody(
                count = count,
                offset = offset,
                limit = limit,
                total = total,
                values = values,
            )
        }
        // Otherwise use the synthetic constructor that fills in defaults for the masked fields
        val localConstructor: Constructor<FieldValuesApiResponseBody> = this.constructorRef
            ?: FieldValuesApiResponseBody::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Set bits in mask0 tell the defaults constructor which parameters to replace with their
        // defaults; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            count,
            offset,
            limit,
            total,
            values,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: FieldValuesApiResponseBody?) {
        // A null top-level value is rejected here; callers must wrap the adapter in nullSafe() to
        // write nulls.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, each value going through the matching
        // delegate adapter.
        writer.beginObject()
        writer.name("count")
        nullableIntAdapter.toJson(writer, value.count)
        writer.name("offset")
        nullableIntAdapter.toJson(writer, value.offset)
        writer.name("limit")
        nullableIntAdapter.toJson(writer, value.limit)
        writer.name("total")
        nullableIntAdapter.toJson(writer, value.total)
        writer.name("values")
        nullableListOfValueApiModelAdapter.toJson(writer, value.values)
        writer.endObject()
    }
}
