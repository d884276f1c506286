/*
 * Serialises RoleSettingApiModel as a JSON object with "values" and then "definition", each
 * handled by a Moshi adapter fetched once when this adapter is built. fromJson loops over the
 * keys, stores known ones in locals and skips unknown ones. It then invokes the model's
 * default-argument constructor with a mask showing which keys were seen.
 */
package com.sylatix.smartdata.api.settings.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RoleSettingApiModelJsonAdapter(moshi: Moshi) : JsonAdapter<RoleSettingApiModel>() {
    /**
     * Here "values" is index 0, so it owns bit 0 of the mask, and "definition" owns bit 1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("values", "definition")

    /**
     * List<String> is requested as a parameterized MutableList type so that Moshi receives the
     * element type.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                String::class.javaObjectType
            ), emptySet(), "values"
        )

    private val nullableRoleSettingDefintionApiModelAdapter:
            JsonAdapter<RoleSettingDefintionApiModel?> =
        moshi.adapter(
            RoleSettingDefintionApiModel::class.java, emptySet(),
            "definition"
        )

    /**
     * Cached after the first fromJson call; volatile so the value is visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<RoleSettingApiModel>? = null

    override fun toString(): String {
        // 41 = 21 characters of prefix + 19 of class name + 1 parenthesis.
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("RoleSettingApiModel").append(')') }
    }

    override fun fromJson(reader: JsonReader): RoleSettingApiModel {
        reader.beginObject()
        var values: List<String>? = null
        var definition: RoleSettingDefintionApiModel? = null
        // For example, an object with only "definition" clears bit 1, giving 0xfffffffd, so values
        // takes its default; an empty object keeps every bit set.
        var mask0 = 0xffffffff.toInt()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    values = nullableListOfStringAdapter.fromJson(reader)

                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    definition = nullableRoleSettingDefintionApiModelAdapter.fromJson(reader)

                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject needs the loop to have consumed every name and value.
        reader.endObject()
        val localConstructor: Constructor<RoleSettingApiModel> =
            this.constructorRef ?:
            RoleSettingApiModel::class.java.getDeclaredConstructor(List::class.java,
                RoleSettingDefintionApiModel::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The arguments follow the constructor lookup: the two fields, then the mask, then null
        // for the marker.
        return localConstructor.newInstance(
            values,
            definition,
            mask0,
            null
        )
    }

    /**
     * Writes "values" before "definition" whatever order the input used.
     */
    override fun toJson(writer: JsonWriter, value: RoleSettingApiModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("values")
        nullableListOfStringAdapter.toJson(writer, value.values)

        writer.name("definition")
        nullableRoleSettingDefintionApiModelAdapter.toJson(writer, value.definition)

        writer.endObject()
    }
}
