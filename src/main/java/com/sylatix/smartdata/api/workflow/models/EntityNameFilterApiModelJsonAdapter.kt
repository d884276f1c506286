/*
 * Reads and writes EntityNameFilterApiModel with Moshi. fromJson walks the object once and hands
 * each known key to a nested adapter. It records in a bit mask which keys appeared, then builds
 * the instance through a cached default-arguments constructor, so absent keys get the class
 * defaults. toJson writes both keys in a fixed order.
 */
package com.sylatix.smartdata.api.workflow.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EntityNameFilterApiModelJsonAdapter(moshi: Moshi) : JsonAdapter<EntityNameFilterApiModel>() {
    /**
     * selectName returns the position in this list, so 0 is type and 1 is nameRegex; reordering
     * would break the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "nameRegex")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(), "type"
    )

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter<List<String>?>(
        Types.newParameterizedType(
            MutableList::class.java, String::class.java
        ), emptySet(), "nameRegex"
    )

    /**
     * Looked up on the first fromJson call and reused; volatile so other threads see the stored
     * reference.
     */
    @Volatile
    private var constructorRef: Constructor<EntityNameFilterApiModel>? = null

    override fun fromJson(reader: JsonReader): EntityNameFilterApiModel {
        var type: String? = null
        var nameRegex: List<String>? = null
        // A set bit tells the synthetic constructor to use the property's default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    // Clearing a bit marks the key as present, even when its value is JSON null.
                    // Example: with only type present, the mask becomes -1 and ~1 = -2, so
                    // nameRegex takes its default.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    nameRegex = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                -1 -> {
                    // Unknown keys are skipped together with their values instead of failing the
                    // parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<EntityNameFilterApiModel> = this.constructorRef
            ?: EntityNameFilterApiModel::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Arguments follow the property order, then the mask; the trailing null fills the marker
        // parameter.
        return localConstructor.newInstance(
            type,
            nameRegex,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: EntityNameFilterApiModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("nameRegex")
        nullableListOfStringAdapter.toJson(writer, value.nameRegex)
        writer.endObject()
    }

    /**
     * The capacity 46 is the exact length of the text built here.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("EntityNameFilterApiModel")
            .append(')')
    }
}
