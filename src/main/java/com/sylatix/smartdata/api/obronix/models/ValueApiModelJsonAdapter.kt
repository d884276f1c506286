/*
 * Converts ValueApiModel to and from JSON with Moshi, mapping six JSON keys, including "_links",
 * to its properties. fromJson reads the object once and records in a bit mask which keys appeared.
 * It then builds the model through Kotlin's defaults constructor, which is looked up by reflection
 * on the first call and cached. toJson writes the same six keys in a fixed order.
 */
package com.sylatix.smartdata.api.obronix.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ValueApiModelJsonAdapter(moshi: Moshi) : JsonAdapter<ValueApiModel>() {
    /**
     * The order of the keys sets the indexes that selectName returns: valueGuid is 0 and _links is
     * 5. The when branches and mask bits below depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("valueGuid", "description", "status", "value", "fieldGuid", "_links")

    /**
     * One adapter serves all five String properties; the name argument is used only in error
     * messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "valueGuid")

    private val nullableValueLinksApiModelAdapter: JsonAdapter<ValueLinksApiModel?> = moshi.adapter(ValueLinksApiModel::class.java, emptySet(), "links")

    @Volatile
    private var constructorRef: Constructor<ValueApiModel>? = null

    override fun fromJson(reader: JsonReader): ValueApiModel {
        var valueGuid: String? = null
        var description: String? = null
        var status: String? = null
        var valueProperty: String? = null
        var fieldGuid: String? = null
        var links: ValueLinksApiModel? = null
        // All bits start set, which means "use the default", and each key that is read clears its
        // bit. For example, JSON holding only status and value clears bits 2 and 3, which leaves
        // 0xfffffff3 (-13).
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    valueGuid = nullableStringAdapter.fromJson(reader)
                    // A JSON null also clears the bit, so an explicit null is stored instead of
                    // the default; here both are null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    valueProperty = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    fieldGuid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    links = nullableValueLinksApiModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // The synthetic defaults constructor keeps default values for properties missing from the JSON
        val localConstructor: Constructor<ValueApiModel> = this.constructorRef
            ?: ValueApiModel::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, ValueLinksApiModel::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The arguments follow the declared property order, then the mask, then a null in the
        // constructor's marker slot. The defaults constructor applies the default wherever a mask
        // bit is still set.
        return localConstructor.newInstance(
            valueGuid,
            description,
            status,
            valueProperty,
            fieldGuid,
            links,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ValueApiModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("valueGuid")
        nullableStringAdapter.toJson(writer, value.valueGuid)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value.value)
        writer.name("fieldGuid")
        nullableStringAdapter.toJson(writer, value.fieldGuid)
        writer.name("_links")
        nullableValueLinksApiModelAdapter.toJson(writer, value.links)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ValueApiModel)"
    }
}
