/*
 * Reads and writes SplitLinksApiModel objects with two optional link fields, "self" and
 * "allocations", both parsed by a single LinkDetailApiModel adapter. fromJson clears mask bit 0x1
 * or 0x2 for each key it finds, then builds the model through a default-argument constructor
 * cached in constructorRef. toJson always writes both names in that order.
 */
package com.sylatix.smartdata.api.splits.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import com.sylatix.smartdata.api.models.LinkDetailApiModel

import java.lang.reflect.Constructor

class SplitLinksApiModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SplitLinksApiModel>() {
    /**
     * Indexes 0 and 1 here must line up with the when branches and with mask bits 0x1 and 0x2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("self", "allocations")

    private val nullableLinkDetailApiModelAdapter: JsonAdapter<LinkDetailApiModel?> =
            moshi.adapter(LinkDetailApiModel::class.java, emptySet(), "self")

    @Volatile
    private var constructorRef: Constructor<SplitLinksApiModel>? = null

    override fun fromJson(reader: JsonReader): SplitLinksApiModel {
        var self: LinkDetailApiModel? = null
        var allocations: LinkDetailApiModel? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    self = nullableLinkDetailApiModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    allocations = nullableLinkDetailApiModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unmatched name is not consumed by selectName, so skipName and skipValue
                    // both run before the next key is read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Looked up once with the two link parameters, the Int mask and a
        // DefaultConstructorMarker, then reused; a race between threads only repeats the same
        // lookup.
        val localConstructor: Constructor<SplitLinksApiModel> = this.constructorRef ?: SplitLinksApiModel::class.java.getDeclaredConstructor(
                LinkDetailApiModel::class.java,
                LinkDetailApiModel::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // With an empty JSON object, mask0 stays -1 and both properties take their null defaults.
        // With only "self" present, mask0 is -2 and only allocations is defaulted.
        return localConstructor.newInstance(
                self,
                allocations,
                mask0,
                null)
    }

    /**
     * A null value throws instead of writing JSON null; wrap the adapter with nullSafe() to write
     * null.
     */
    override fun toJson(writer: JsonWriter, value: SplitLinksApiModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("self")
        nullableLinkDetailApiModelAdapter.toJson(writer, value.self)

        writer.name("allocations")
        nullableLinkDetailApiModelAdapter.toJson(writer, value.allocations)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SplitLinksApiModel)"
    }
}
