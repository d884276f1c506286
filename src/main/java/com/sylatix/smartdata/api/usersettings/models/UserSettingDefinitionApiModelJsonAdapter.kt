/*
 * Converts UserSettingDefinitionApiModel to and from JSON with Moshi, handing each field's value
 * to a per-type adapter obtained once from the Moshi instance. fromJson reads the object key by
 * key and records in a bit mask which of the five fields appeared. It then builds the result
 * through the class's synthetic defaults constructor, which it looks up by reflection on first use
 * and caches. toJson writes the five keys in a fixed order.
 */
package com.sylatix.smartdata.api.usersettings.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import com.sylatix.smartdata.api.models.I18nLabelApiModel

import java.lang.reflect.Constructor

class UserSettingDefinitionApiModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserSettingDefinitionApiModel>() {

    /**
     * The position of each name is the index selectName returns, so this order must match branches
     * 0 to 4 in fromJson.
     */
    private val options = JsonReader.Options.of(
        "name",
        "label",
        "dataType",
        "isMultiple",
        "defaults"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableI18nLabelApiModelAdapter: JsonAdapter<I18nLabelApiModel?> = moshi.adapter(
        I18nLabelApiModel::class.java,
        emptySet(),
        "label"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "isMultiple"
    )

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "defaults"
    )

    /**
     * Volatile so a constructor cached by one thread is visible to others; if two threads race
     * here, the lookup just runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<UserSettingDefinitionApiModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(UserSettingDefinitionApiModel)"

    override fun fromJson(reader: JsonReader): UserSettingDefinitionApiModel {
        reader.beginObject()

        var name: String? = null
        var label: I18nLabelApiModel? = null
        var dataType: String? = null
        var isMultiple: Boolean? = null
        var defaults: List<String>? = null

        // Установленный бит маски означает, что для поля берётся значение по умолчанию
        var mask = -1

        // The mask starts at -1 with all bits set, and bit n stands for the field at index n.
        // Reading only name and dataType clears bits 0 and 2: -1 and ~1 gives -2, then and ~4
        // gives -6, so label, isMultiple and defaults take their defaults. A key present with a
        // JSON null still clears its bit.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their value, so the reader stays
                    // positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    label = nullableI18nLabelApiModelAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    dataType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    isMultiple = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    defaults = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
            }
        }

        reader.endObject()

        // The parameter list matches the synthetic constructor Kotlin generates for default
        // arguments: the five fields, the int mask, and the DEFAULT_CONSTRUCTOR_MARKER type, whose
        // argument is passed as null below.
        val ctor: Constructor<UserSettingDefinitionApiModel> = this.constructorRef
            ?: UserSettingDefinitionApiModel::class.java.getDeclaredConstructor(
                String::class.java,
                I18nLabelApiModel::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
        return ctor.newInstance(
            name,
            label,
            dataType,  // **Передаем строку**
            isMultiple,
            defaults,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: UserSettingDefinitionApiModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null; whether a null pair reaches the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("label")
        nullableI18nLabelApiModelAdapter.toJson(writer, value.label)
        writer.name("dataType")
        nullableStringAdapter.toJson(writer, value.dataType)
        writer.name("isMultiple")
        nullableBooleanAdapter.toJson(writer, value.isMultiple)
        writer.name("defaults")
        nullableListOfStringAdapter.toJson(writer, value.defaults)
        writer.endObject()
    }
}
