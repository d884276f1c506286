/*
 * Converts the links part of a role setting definition between JSON and
 * RoleSettingDefinitionLinksApiModel, reading its one known key, permissions, through the
 * LinkDetailApiModel adapter that Moshi provides. Reading records which keys appeared in a bit
 * mask, then builds the object through the Kotlin defaults constructor, which is cached after the
 * first reflective lookup.
 */
package com.sylatix.smartdata.api.settings.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import com.sylatix.smartdata.api.models.LinkDetailApiModel

import java.lang.reflect.Constructor

class RoleSettingDefinitionLinksApiModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RoleSettingDefinitionLinksApiModel>() {
    /**
     * selectName returns 0 for permissions and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("permissions")

    private val nullableLinkDetailApiModelAdapter: JsonAdapter<LinkDetailApiModel> =
            moshi.adapter(LinkDetailApiModel::class.java, emptySet(), "permissions")

    @Volatile
    private var constructorRef: Constructor<RoleSettingDefinitionLinksApiModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(RoleSettingDefinitionLinksApiModel)"

    override fun fromJson(reader: JsonReader): RoleSettingDefinitionLinksApiModel {
        reader.beginObject()

        // All bits set means every parameter takes its default; reading permissions clears bit 0,
        // so the constructor uses the parsed value, even a JSON null.
        var localMask: Int = -1
        var permissions: LinkDetailApiModel? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values, so extra fields are
                    // ignored and the reader stays on the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    permissions = nullableLinkDetailApiModelAdapter.fromJson(reader)
                    localMask = localMask and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // The reflective lookup runs only until constructorRef is set; @Volatile makes the cached
        // reference visible to other threads, and a race between threads only repeats the lookup.
        val localConstructor: Constructor<RoleSettingDefinitionLinksApiModel> =
                constructorRef ?:
                RoleSettingDefinitionLinksApiModel::class.java.getDeclaredConstructor(LinkDetailApiModel::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it
                }
        return localConstructor.newInstance(permissions, localMask, null)
    }

    override fun toJson(writer: JsonWriter, value_: RoleSettingDefinitionLinksApiModel?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("permissions")
        nullableLinkDetailApiModelAdapter.toJson(writer, value_.permissions)
        writer.endObject()
    }
}
