/*
 * Converts RoleSettingPatchApiModel to and from a JSON object with the string keys action,
 * attribute and value, all read and written through one nullable String adapter. fromJson records
 * which keys appeared in a bit mask and passes it to the Kotlin defaults constructor, which is
 * cached after the first reflective lookup.
 */
package com.sylatix.smartdata.api.settings.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class RoleSettingPatchApiModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RoleSettingPatchApiModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("action", "attribute", "value")

    private val nullableStringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "action")

    @Volatile
    private var constructorRef: Constructor<RoleSettingPatchApiModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(RoleSettingPatchApiModel)"

    override fun fromJson(reader: JsonReader): RoleSettingPatchApiModel {
        reader.beginObject()

        // Example: {"attribute":"x"} clears only bit 1, leaving 0xfffffffd (-3), so action and
        // value get their null defaults.
        var localMask: Int = -1
        var action: String? = null
        var attribute: String? = null
        var value: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are consumed so the reader stays on the next
                    // name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    action = nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 0xfffffffe.toInt()
                }

                1 -> {
                    attribute = nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 0xfffffffd.toInt()
                }

                2 -> {
                    value = nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // The lookup needs three String parameters, then the int mask and the marker, matching the
        // synthetic constructor.
        val localConstructor: Constructor<RoleSettingPatchApiModel> =
                constructorRef ?:
                RoleSettingPatchApiModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it
                }
        // The trailing null fills the DefaultConstructorMarker slot.
        return localConstructor.newInstance(action, attribute, value, localMask, null)
    }

    override fun toJson(writer: JsonWriter, value_: RoleSettingPatchApiModel?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are written in a fixed order even when null; the writer's serializeNulls
        // setting decides whether nulls are kept.
        writer.beginObject()
        writer.name("action")
        nullableStringAdapter.toJson(writer, value_.action)
        writer.name("attribute")
        nullableStringAdapter.toJson(writer, value_.attribute)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
