/*
 * Converts ValueLinksApiModel to and from JSON and handles its single "self" key through the
 * LinkDetailApiModel adapter taken from Moshi. fromJson records in a one-bit mask whether "self"
 * appeared. It then builds the model through the cached Kotlin defaults constructor. toJson writes
 * "self" each time.
 */
package com.sylatix.smartdata.api.obronix.models

import com.sylatix.smartdata.api.models.LinkDetailApiModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ValueLinksApiModelJsonAdapter(moshi: Moshi) : JsonAdapter<ValueLinksApiModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("self")

    private val nullableLinkDetailApiModelAdapter: JsonAdapter<LinkDetailApiModel?> = moshi.adapter(LinkDetailApiModel::class.java, emptySet(), "self")

    @Volatile
    private var constructorRef: Constructor<ValueLinksApiModel>? = null

    override fun fromJson(reader: JsonReader): ValueLinksApiModel {
        var self: LinkDetailApiModel? = null
        // When bit 0 is set, self was absent and keeps its default. Reading self, even as JSON
        // null, clears the bit, so {} gives -1 and {"self":null} gives -2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    self = nullableLinkDetailApiModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // The synthetic defaults constructor keeps default values for properties missing from the JSON
        val localConstructor: Constructor<ValueLinksApiModel> = this.constructorRef
            ?: ValueLinksApiModel::class.java.getDeclaredConstructor(
                LinkDetailApiModel::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The constructor is looked up by reflection with the types (LinkDetailApiModel, int,
        // marker) on the first call and then reused. The trailing null fills the marker slot.
        return localConstructor.newInstance(
            self,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ValueLinksApiModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("self")
        nullableLinkDetailApiModelAdapter.toJson(writer, value.self)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ValueLinksApiModel)"
    }
}
