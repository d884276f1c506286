/*
 * Reads and writes I18nLabelApiModel as a JSON object with the keys bundle, resourceKey and
 * parameters. The two strings share one nullable String adapter. The parameters go through a List
 * adapter that converts each element with the adapter Moshi resolves for I18nParameterApiModel.
 * The keys present are tracked in a bit mask and passed, with the values, to the cached
 * default-arguments constructor.
 */
package com.sylatix.smartdata.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class I18nLabelApiModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<I18nLabelApiModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("bundle", "resourceKey", "parameters")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "bundle")

    /**
     * Built from the parameterized type List<I18nParameterApiModel>, so each item is converted
     * separately. A JSON null yields a null list.
     */
    private val nullableListOfI18nParameterApiModelAdapter:
            JsonAdapter<List<I18nParameterApiModel>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                I18nParameterApiModel::class.java
            ),
            emptySet(), "parameters"
        )

    @Volatile

    private var constructorRef: Constructor<I18nLabelApiModel>? = null

    override fun fromJson(reader: JsonReader): I18nLabelApiModel {
        reader.beginObject()
        var bundleValue: String? = null
        var resourceKeyValue: String? = null
        var parametersValue: List<I18nParameterApiModel>? = null
        // Bits still set in mask0 mark parameters that take their default value.
        var mask0 = -1

        // Keys may come in any order. A repeated key overwrites the earlier value, and its mask
        // bit stays cleared.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                0 -> {
                    bundleValue = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    resourceKeyValue = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    parametersValue = nullableListOfI18nParameterApiModelAdapter.fromJson(reader)
                    // If only parameters appears, the mask ends as -1 and 4.inv() = -5. This
                    // leaves bits 0 and 1 set, so bundle and resourceKey take their null defaults.
                    mask0 = mask0 and 4.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The three property types come first, then Int and the marker, in the same order as
        // I18nLabelApiModel's constructor. The result is cached for later calls.
        val localConstructor: Constructor<I18nLabelApiModel> = this.constructorRef
            ?: I18nLabelApiModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            bundleValue,
            resourceKeyValue,
            parametersValue,
            mask0,
            null
        )

    }

    override fun toJson(writer: JsonWriter, value: I18nLabelApiModel?) {
        if (null == value) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // Keys are written in a fixed order whatever the input order was. A round trip can
        // therefore reorder keys, and it drops any unknown keys that fromJson skipped.
        writer.beginObject()
        writer.name("bundle")
        nullableStringAdapter.toJson(writer, value.bundle)

        writer.name("resourceKey")
        nullableStringAdapter.toJson(writer, value.resourceKey)

        writer.name("parameters")
        nullableListOfI18nParameterApiModelAdapter.toJson(writer, value.parameters)

        writer.endObject()
    }

    @OptIn(ExperimentalStdlibApi::class)

    override fun toString(): String {
        // The capacity argument only presizes the builder and does not limit the text.
        return buildString(40) {
            append("GeneratedJsonAdapter(I18nLabelApiModel)")
        }

    }
}
