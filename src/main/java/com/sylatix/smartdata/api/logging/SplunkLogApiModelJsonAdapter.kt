/*
 * Converts SplunkLogApiModel to and from a JSON object with the keys "message" and "level". Each
 * value is handed to a Moshi adapter built once in the constructor. fromJson accepts the keys in
 * any order and records in a bit mask which ones appeared. It then passes the values and the mask
 * to the class's Kotlin default-arguments constructor, found by reflection and cached. toJson
 * always writes both keys in a fixed order.
 */
package com.sylatix.smartdata.api.logging

import com.sylatix.smartdata.logging.SplunkLogProperties
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SplunkLogApiModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SplunkLogApiModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("message", "level")

    private val nullableSplunkLogPropertiesAdapter: JsonAdapter<SplunkLogProperties?> =
        moshi.adapter(SplunkLogProperties::class.java, emptySet(), "message")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "level")

    @Volatile

    private var constructorRef: Constructor<SplunkLogApiModel>? = null

    override fun fromJson(reader: JsonReader): SplunkLogApiModel {
        reader.beginObject()
        var messageValue: SplunkLogProperties? = null
        var levelValue: String? = null
        // Bits still set in mask0 mark parameters that take their default value.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                0 -> {
                    messageValue = nullableSplunkLogPropertiesAdapter.fromJson(reader)
                    // Clearing bit 0 marks message as supplied. If only level is present, the mask
                    // ends as -1 and 2.inv() = -3, which leaves bit 0 set, so message takes its
                    // default. Both defaults are null, so a missing key and an explicit null give
                    // equal objects.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    levelValue = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val localConstructor: Constructor<SplunkLogApiModel> = this.constructorRef
            ?: SplunkLogApiModel::class.java.getDeclaredConstructor(
                SplunkLogProperties::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing null fills the constructor's marker parameter. The mask bits tell the
        // constructor which parameters to replace with their defaults.
        return localConstructor.newInstance(
            messageValue,
            levelValue,
            mask0,
            null
        )

    }

    override fun toJson(writer: JsonWriter, value: SplunkLogApiModel?) {
        if (null == value) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("message")
        nullableSplunkLogPropertiesAdapter.toJson(writer, value.message)

        writer.name("level")
        nullableStringAdapter.toJson(writer, value.level)

        writer.endObject()
    }

    @OptIn(ExperimentalStdlibApi::class)

    override fun toString(): String {
        // The capacity of 39 equals the length of the appended text, so the builder never grows.
        return buildString(39) {
            append("GeneratedJsonAdapter(SplunkLogApiModel)")
        }

    }
}
