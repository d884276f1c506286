/*
 * Converts a role setting definition between JSON and RoleSettingDefintionApiModel, handing each
 * of its six keys to a nullable adapter from Moshi, including the links adapter for the nested
 * _links object. fromJson fills one local per key and clears one bit per key found. It then calls
 * the Kotlin defaults constructor, so keys missing from the JSON fall back to the class defaults.
 * toJson writes all six keys back in the same order.
 */
package com.sylatix.smartdata.api.settings.models

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import com.sylatix.smartdata.api.models.I18nLabelApiModel

import java.lang.reflect.Constructor

class RoleSettingDefintionApiModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RoleSettingDefintionApiModel>() {
    /**
     * Option indexes 0 to 5 follow this order and select the when branch; the JSON key _links maps
     * to the property links.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("name", "label", "dataType", "isMultiple", "defaults", "_links")

    /**
     * Shared by name and dataType, since both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableI18nLabelApiModelAdapter: JsonAdapter<I18nLabelApiModel> =
            moshi.adapter(I18nLabelApiModel::class.java, emptySet(), "label")

    /**
     * Uses the boxed Boolean type so the adapter can yield null for the nullable property.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isMultiple")

    /**
     * The String element type is passed explicitly because List loses it at runtime.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "defaults")

    private val nullableRoleSettingDefinitionLinksApiModelAdapter:
            JsonAdapter<RoleSettingDefinitionLinksApiModel> =
            moshi.adapter(RoleSettingDefinitionLinksApiModel::class.java, emptySet(), "links")

    @Volatile
    private var constructorRef: Constructor<RoleSettingDefintionApiModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(RoleSettingDefintionApiModel)"

    override fun fromJson(reader: JsonReader): RoleSettingDefintionApiModel {
        reader.beginObject()

        // Bit i stands for the i-th constructor parameter, and a set bit means that parameter
        // takes its default. Example: JSON with only name and isMultiple clears bits 0 and 3,
        // giving 0xfffffff6 (-10), so label, dataType, defaults and links take their null
        // defaults.
        var localMask: Int = -1
        var name: String? = null
        var label: I18nLabelApiModel? = null
        var dataType: String? = null
        var isMultiple: Boolean? = null
        var defaults: List<String>? = null
        var links: RoleSettingDefinitionLinksApiModel? = null
        while (reader.hasNext()) {
            // If a key appears twice, it is read again and the later value wins; its bit is
            // already cleared.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 0xfffffffe.toInt()
                }

                1 -> {
                    label = nullableI18nLabelApiModelAdapter.fromJson(reader)
                    localMask = localMask and 0xfffffffd.toInt()
                }

                2 -> {
                    dataType = nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 0xfffffffb.toInt()
                }

                3 -> {
                    isMultiple = nullableBooleanAdapter.fromJson(reader)
                    localMask = localMask and 0xfffffff7.toInt()
                }

                4 -> {
                    defaults = nullableListOfStringAdapter.fromJson(reader)
                    localMask = localMask and 0xffffffef.toInt()
                }

                5 -> {
                    links = nullableRoleSettingDefinitionLinksApiModelAdapter.fromJson(reader)
                    localMask = localMask and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // Parameters follow the property order, then the int mask and the
        // DefaultConstructorMarker; List and boxed Boolean match the erased parameter types.
        val localConstructor: Constructor<RoleSettingDefintionApiModel> =
                constructorRef ?:
                RoleSettingDefintionApiModel::class.java.getDeclaredConstructor(String::class.java, I18nLabelApiModel::class.java, String::class.java, Boolean::class.javaObjectType, List::class.java, RoleSettingDefinitionLinksApiModel::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it
                }
        // The trailing null fills the marker slot. Because every default is null, a missing key
        // and an explicit JSON null give the same result.
        return localConstructor.newInstance(name, label, dataType, isMultiple, defaults, links,
                localMask, null)
    }

    override fun toJson(writer: JsonWriter, value_: RoleSettingDefintionApiModel?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, even for null properties; the writer's serializeNulls setting
        // decides whether null entries appear in the output.
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("label")
        nullableI18nLabelApiModelAdapter.toJson(writer, value_.label)
        writer.name("dataType")
        nullableStringAdapter.toJson(writer, value_.dataType)
        writer.name("isMultiple")
        nullableBooleanAdapter.toJson(writer, value_.isMultiple)
        writer.name("defaults")
        nullableListOfStringAdapter.toJson(writer, value_.defaults)
        writer.name("_links")
        nullableRoleSettingDefinitionLinksApiModelAdapter.toJson(writer, value_.links)
        writer.endObject()
    }
}
