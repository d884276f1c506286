/*
 * Converts EffectiveSettingApiModel to and from a JSON object keyed "name" and "values", handing
 * each value to a Moshi adapter obtained once in the constructor. fromJson records in a bitmask
 * which keys appeared, then builds the model through a constructor that is found by reflection and
 * cached.
 */
package com.sylatix.smartdata.api.settings.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EffectiveSettingApiModelJsonAdapter(moshi: Moshi) : JsonAdapter<EffectiveSettingApiModel>() {
    /**
     * Order matters: selectName returns 0 for "name", 1 for "values" and -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "values")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.javaObjectType, emptySet(),
        "name"
    )

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                String::class.javaObjectType
            ), emptySet(), "values"
        )

    /**
     * Volatile so that a constructor found by one thread is seen by other threads.
     */
    @Volatile
    private var constructorRef: Constructor<EffectiveSettingApiModel>? = null

    override fun toString(): String {
        // Capacity 46 is the exact length: 21 characters of prefix, 24 of class name and 1
        // parenthesis.
        return buildString(46) {
            append("GeneratedJsonAdapter(").append("EffectiveSettingApiModel").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): EffectiveSettingApiModel {
        reader.beginObject()
        var name: String? = null
        var values: List<String>? = null
        // Each key read clears its bit, and any bit still set tells the default-argument
        // constructor to use that parameter's default. If only "name" is present, the mask ends as
        // 0xfffffffe.
        var mask0 = 0xffffffff.toInt()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)

                    // A JSON null still clears the bit, so null is passed instead of the default.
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
        // The Int and marker parameters select Kotlin's default-argument constructor.
        val localConstructor: Constructor<EffectiveSettingApiModel> =
            this.constructorRef ?:
            EffectiveSettingApiModel::class.java.getDeclaredConstructor(
                String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            name,
            values,
            mask0,
            null
        )
    }

    /**
     * Both keys are always written, even when their values are null.
     */
    override fun toJson(writer: JsonWriter, value: EffectiveSettingApiModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)

        writer.name("values")
        nullableListOfStringAdapter.toJson(writer, value.values)

        writer.endObject()
    }
}
