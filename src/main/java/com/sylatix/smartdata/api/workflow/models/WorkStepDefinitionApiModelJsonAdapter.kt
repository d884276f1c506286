/*
 * Converts WorkStepDefinitionApiModel to and from JSON with Moshi. fromJson collects the type
 * value and a bit mask of the keys it saw. It then builds the model through the cached Kotlin
 * default-argument constructor. toJson writes the type key through the same string adapter.
 */
package com.sylatix.smartdata.api.workflow.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WorkStepDefinitionApiModelJsonAdapter(moshi: Moshi) : JsonAdapter<WorkStepDefinitionApiModel>() {

    /**
     * selectName returns 0 for "type" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")

    @Volatile
    private var constructorRef: Constructor<WorkStepDefinitionApiModel>? = null

    override fun fromJson(reader: JsonReader): WorkStepDefinitionApiModel {
        var type: String? = null
        // Starts with all bits set, so every parameter would take its default. Reading "type"
        // clears bit 0, telling the constructor to use the parsed value instead.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // selectName leaves an unknown name unread, so the name and its value are both
                    // skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The constructor is found once on first use and then reused. Its parameter list must be
        // the type, an int mask and the default-constructor marker.
        val localConstructor: Constructor<WorkStepDefinitionApiModel> = this.constructorRef ?:
        WorkStepDefinitionApiModel::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
                type,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: WorkStepDefinitionApiModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(WorkStepDefinitionApiModel)"
    }
}
