/*
 * Converts ModifyGroupErrorApiModel to and from a JSON object whose two keys, "code" and
 * "description", are both optional strings. Writing always emits both keys in a fixed order, with
 * null values passed through the nullable string adapter. Reading collects whichever keys appear,
 * skips the rest, and records which ones were seen in a bit mask. When both keys were seen, the
 * primary constructor is called directly. Otherwise a reflective constructor that takes the mask
 * is looked up once, cached in constructorRef, and reused on later calls.
 */
package com.sylatix.smartdata.api.groups.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ModifyGroupErrorApiModelJsonAdapter(moshi: Moshi) : JsonAdapter<ModifyGroupErrorApiModel>() {
    /**
     * The order here fixes the indices that selectName returns: 0 for "code", 1 for "description",
     * and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "description")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "code"
    )

    @Volatile
    private var constructorRef: Constructor<ModifyGroupErrorApiModel>? = null

    override fun toJson(writer: JsonWriter, value_: ModifyGroupErrorApiModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ModifyGroupErrorApiModel {
        reader.beginObject()
        var code: String? = null
        var description: String? = null
        // A cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    // Starting from -1 (all bits set), this clears bit 0 only, so the mask becomes
                    // 0xfffffffe even if the value read was null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xfffffffc only when bits 0 and 1 are both cleared, that is, when both
        // keys appeared in the object.
        if (mask0 == 0xfffffffc.toInt()) {
            return ModifyGroupErrorApiModel(
                code,
                description,
            )
        }
        // Missing properties fall back to their defaults through the synthetic constructor.
        val localConstructor: Constructor<ModifyGroupErrorApiModel> = this.constructorRef
            ?: ModifyGroupErrorApiModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The mask tells the constructor which arguments were supplied, and the trailing null
        // fills the marker parameter; for {"code":"x"} the mask is 0xfffffffe, so only description
        // is left as missing.
        return localConstructor.newInstance(
            code,
            description,
            mask0,
            null
        )
    }

    override fun toString(): String {
        // 46 is exactly the length of "GeneratedJsonAdapter(ModifyGroupErrorApiModel)", so the
        // builder never grows.
        return StringBuilder(46)
            .append("GeneratedJsonAdapter(").append("ModifyGroupErrorApiModel")
            .append(')')
            .toString()
    }
}
