/*
 * Converts EffectiveSettingApiModel to and from a JSON object with the keys name and values, both
 * nullable. While reading, it records in a bit mask which keys appeared and chooses the
 * constructor from that mask. If both keys were seen it calls the plain constructor; otherwise it
 * calls the synthetic one that fills in defaults for the rest. That reflected constructor is
 * looked up once and then cached for later reads.
 */
package com.sylatix.smartdata.api.userexperiences.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class EffectiveSettingApiModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EffectiveSettingApiModel>() {
    public override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(")
        append("EffectiveSettingApiModel")
        append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("name", "values")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "values")

    /**
     * Volatile so that a constructor cached by one thread is visible to others; two threads may
     * both look it up, and each then stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<EffectiveSettingApiModel>? = null

    public override fun toJson(writer: JsonWriter, value_: EffectiveSettingApiModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("values")
        nullableListOfStringAdapter.toJson(writer, value_.values)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): EffectiveSettingApiModel {
        var name: String? = null
        var values: List<String>? = null
        // Starts with every bit set. Bit 0 is cleared when name is read and bit 1 when values is
        // read, even if the JSON value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    values = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With both keys present the mask is 0xfffffffc, that is -4. With only name present it is
        // -2, so bit 1 still tells the defaults constructor to use the default for values.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            EffectiveSettingApiModel(
                name = name, 
                values = values
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<EffectiveSettingApiModel> =
                this.constructorRef ?:
                    EffectiveSettingApiModel::class.java.getDeclaredConstructor(
                    String::class.java, List::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker parameter.
            localConstructor.newInstance(
                name,
                values,
                mask0,
                null
            )
        }
    }
}
