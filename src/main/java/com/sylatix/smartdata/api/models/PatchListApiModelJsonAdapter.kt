/*
 * Converts PatchListApiModel to and from a JSON object with keys attribute, action and value, all
 * read and written through one nullable string adapter. fromJson accepts the keys in any order,
 * clears a mask bit for each key it sees, and builds the model through its default-filling
 * constructor, which is resolved by reflection once and cached in constructorRef. toJson writes
 * the keys in a fixed order.
 */
package com.sylatix.smartdata.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PatchListApiModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<PatchListApiModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("attribute", "action", "value")

    /**
     * One adapter serves all three properties because they share the type String? and carry no
     * qualifier annotations.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "attribute")

    @Volatile
    private var constructorRef: Constructor<PatchListApiModel>? = null

    override public fun fromJson(reader: JsonReader): PatchListApiModel {
        reader.beginObject()

        // Bits 1, 2 and 4 stand for attribute, action and value; input with only action leaves the
        // mask at -3, so attribute and value get their defaults.
        var mask0 = -1
        var patchAttribute: String? = null
        var patchAction: String? = null
        var patchValue: String? = null

        // Each property read clears its bit, so the constructor only applies defaults for missing ones.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    patchAttribute = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    patchAction = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    patchValue = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Keys not in options are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // The parameters are three Strings, then the int mask and the marker type; null is passed
        // for the marker below.
        val localConstructor: Constructor<PatchListApiModel> = this.constructorRef
            ?: PatchListApiModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        return localConstructor.newInstance(patchAttribute, patchAction, patchValue, mask0, null)
    }

    override public fun toJson(writer: JsonWriter, value: PatchListApiModel?) {
        // A null value is not written; callers wrap this adapter with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("attribute")
        nullableStringAdapter.toJson(writer, value.patchAttribute)

        writer.name("action")
        nullableStringAdapter.toJson(writer, value.patchAction)

        writer.name("value")
        nullableStringAdapter.toJson(writer, value.patchValue)

        writer.endObject()
    }

    public override fun toString(): String {
        return "GeneratedJsonAdapter(PatchListApiModel)"
    }
}
