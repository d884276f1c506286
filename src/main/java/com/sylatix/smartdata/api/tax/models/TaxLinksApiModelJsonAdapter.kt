/*
 * Reads and writes TaxLinksApiModel as a JSON object whose only known key is "self", decoded by
 * the LinkDetailApiModel adapter obtained from Moshi. fromJson records in a one-bit mask whether
 * "self" appeared. It then builds the model through its default-argument constructor, which is
 * cached after the first reflective lookup; any other keys are skipped.
 */
package com.sylatix.smartdata.api.tax.models

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.sylatix.smartdata.api.models.LinkDetailApiModel
import java.lang.reflect.Constructor

/**
 * Generated JSON adapter for [TaxLinksApiModel].
 */
class TaxLinksApiModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TaxLinksApiModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("self")

    private val nullableLinkDetailApiModelAdapter: JsonAdapter<LinkDetailApiModel?> =
        moshi.adapter(LinkDetailApiModel::class.java, emptySet(), "self")

    @Volatile
    private var constructorRef: Constructor<TaxLinksApiModel>? = null

    override fun fromJson(reader: JsonReader): TaxLinksApiModel {
        // Bit 0 stays set when "self" is missing, so the constructor uses self's default of null;
        // reading "self", even as JSON null, changes the mask to -2.
        var mask0 = -1

        var self: LinkDetailApiModel? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    self = nullableLinkDetailApiModelAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()

        // The types are self's type, then the Int mask, then the marker; any change to
        // TaxLinksApiModel's constructor must be mirrored here.
        val localConstructor = constructorRef ?: TaxLinksApiModel::class.java.getDeclaredConstructor(
            LinkDetailApiModel::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(
            self,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: TaxLinksApiModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("self")
        // A null self is handed to the writer as JSON null, so the writer's serializeNulls setting
        // decides whether "self" is written.
        nullableLinkDetailApiModelAdapter.toJson(writer, value.self)

        writer.endObject()
    }

    override fun toString(): String {
        return buildString {
            append("GeneratedJsonAdapter(").append("TaxLinksApiModel").append(")")
        }
    }
}
