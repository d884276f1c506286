/*
 * Maps PermissionDefinitionApiModel to and from a JSON object with "name" and "label", using a
 * string adapter and an I18nLabelApiModel adapter obtained from Moshi at construction. Reading
 * fills locals and a bitmask of the keys present, then calls the model's default-argument
 * constructor, which is found by reflection once and reused.
 */
package com.sylatix.smartdata.api.settings.models

import com.sylatix.smartdata.api.models.I18nLabelApiModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PermissionDefinitionApiModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<PermissionDefinitionApiModel>() {
    /**
     * A key's position in this list is the index that selectName reports; unknown keys yield -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "label")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.javaObjectType, emptySet(),
        "name"
    )

    private val nullableI18nLabelApiModelAdapter: JsonAdapter<I18nLabelApiModel?> =
        moshi.adapter(
            I18nLabelApiModel::class.java, emptySet(),
            "label"
        )

    /**
     * Volatile so that other threads see the cached constructor once it is stored.
     */
    @Volatile
    private var constructorRef: Constructor<PermissionDefinitionApiModel>? = null

    override fun toString(): String {
        // Capacity 50 matches the text exactly: 21 + 28 + 1 characters.
        return buildString(50) {
            append("GeneratedJsonAdapter(").append("PermissionDefinitionApiModel")
                .append(')')
        }
    }

    override fun fromJson(reader: JsonReader): PermissionDefinitionApiModel {
        reader.beginObject()
        var name: String? = null
        var label: I18nLabelApiModel? = null
        // Bit 0 tracks "name" and bit 1 tracks "label", and a bit left set means that parameter
        // gets its default. If only "label" is present, the mask is 0xfffffffd.
        var mask0 = 0xffffffff.toInt()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)

                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // A repeated "label" key replaces the earlier value.
                    label = nullableI18nLabelApiModelAdapter.fromJson(reader)

                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well leaves the reader positioned at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<PermissionDefinitionApiModel> =
            this.constructorRef ?:
            PermissionDefinitionApiModel::class.java.getDeclaredConstructor(
                String::class.java, I18nLabelApiModel::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The last argument fills the marker parameter and is passed as null.
        return localConstructor.newInstance(
            name,
            label,
            mask0,
            null
        )
    }

    /**
     * A null model throws instead of being written as JSON null, and both keys are written for any
     * non-null model.
     */
    override fun toJson(writer: JsonWriter, value: PermissionDefinitionApiModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)

        writer.name("label")
        nullableI18nLabelApiModelAdapter.toJson(writer, value.label)

        writer.endObject()
    }
}
