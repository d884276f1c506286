/*
 * Maps ErrorApiModel to and from a JSON object with the keys code, description, scope and details.
 * One nullable String adapter serves the three text fields, and a Map<String, Any?> adapter serves
 * details. fromJson fills locals and tracks the keys present in a bit mask. It then builds the
 * object through the cached default-arguments constructor. toJson writes all four keys in a fixed
 * order.
 */
package com.sylatix.smartdata.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ErrorApiModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ErrorApiModel>() {

    /**
     * The order of keys here fixes the indices that selectName returns: 0 code, 1 description, 2
     * scope, 3 details. These indices must match the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("code", "description", "scope", "details")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "code")

    /**
     * Values typed as Any are read by Moshi's object adapter. JSON numbers therefore arrive as
     * Double, objects as maps and arrays as lists.
     */
    private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Any::class.java
            ),
            emptySet(), "details"
        )

    @Volatile

    private var constructorRef: Constructor<ErrorApiModel>? = null

    override fun fromJson(reader: JsonReader): ErrorApiModel {
        reader.beginObject()
        var codeValue: String? = null
        var descriptionValue: String? = null
        var scopeValue: String? = null
        var detailsValue: Map<String, Any?>? = null
        // Bits still set in mask0 mark parameters that take their default value.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                0 -> {
                    codeValue = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    descriptionValue = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    scopeValue = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    detailsValue = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
                    // With all four keys present, the mask becomes -1 with bits 0 to 3 cleared,
                    // i.e. -16, so no parameter falls back to its default.
                    mask0 = mask0 and 8.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The parameter types must follow the property order of ErrorApiModel, then the Int mask
        // and the marker type. Any change to the class's properties must be mirrored here and in
        // the newInstance arguments.
        val localConstructor: Constructor<ErrorApiModel> = this.constructorRef
            ?: ErrorApiModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Map::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            codeValue,
            descriptionValue,
            scopeValue,
            detailsValue,
            mask0,
            null
        )

    }

    override fun toJson(writer: JsonWriter, value: ErrorApiModel?) {
        if (null == value) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)

        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)

        writer.name("scope")
        nullableStringAdapter.toJson(writer, value.scope)

        // Whether keys with null values are actually written depends on the JsonWriter's
        // serializeNulls setting.
        writer.name("details")
        nullableMapOfStringNullableAnyAdapter.toJson(writer, value.details)

        writer.endObject()
    }

    @OptIn(ExperimentalStdlibApi::class)

    override fun toString(): String {
        // The capacity passed to buildString is only an initial size hint for the builder.
        return buildString(37) {
            append("GeneratedJsonAdapter(ErrorApiModel)")
        }

    }
}
