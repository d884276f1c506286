/*
 * Converts EntityTypeFilterApiModel to and from a JSON object with the keys type and entityTypes.
 * fromJson records which keys were present in a bit mask and passes it to the model's
 * default-argument constructor, which is looked up once and cached. toJson always writes both keys
 * in the same order.
 */
package com.sylatix.smartdata.api.workflow.models

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class EntityTypeFilterApiModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EntityTypeFilterApiModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "entityTypes")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "type")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "entityTypes")

    @Volatile
    private var constructorRef: Constructor<EntityTypeFilterApiModel>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("EntityTypeFilterApiModel").append(')')
    }

    override fun fromJson(reader: JsonReader): EntityTypeFilterApiModel {
        var type: String? = null
        var entityTypes: List<String>? = null
        // Bit 1 stands for type and bit 2 for entityTypes; a set bit means the default is used.
        // Example: JSON with only entityTypes gives -1 and 2.inv() = -3, so type gets its default
        // of null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    entityTypes = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Keys not in options are dropped together with their whole value, nested
                    // content included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructorRef = constructorRef
        return (if (localConstructorRef == null) {
            // The argument order here (type, entityTypes, mask, marker) must match the order
            // passed to newInstance below.
            EntityTypeFilterApiModel::class.java.getDeclaredConstructor(String::class.java,
                List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
        } else {
            localConstructorRef
        }).newInstance(
            type,
            entityTypes,
            mask0,
            /* DefaultConstructorMarker */ null
        )
    }

    override fun toJson(writer: JsonWriter, value: EntityTypeFilterApiModel?): Unit {
        // Null is rejected rather than written; the nullSafe() wrapper handles null values.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("entityTypes")
        nullableListOfStringAdapter.toJson(writer, value.entityTypes)
        writer.endObject()
    }
}
