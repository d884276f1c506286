/*
 * Converts LinkDetailApiModel to and from a JSON object whose only key, href, maps to linkHref
 * through a nullable string adapter. fromJson notes in a mask whether href appeared and builds the
 * model through its default-filling constructor, which is found by reflection on first use and
 * then cached. toJson always writes the href key.
 */
package com.sylatix.smartdata.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LinkDetailApiModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<LinkDetailApiModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("href")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "href")

    /**
     * Volatile, so a constructor cached by one thread is seen by other threads.
     */
    @Volatile
    private var constructorRef: Constructor<LinkDetailApiModel>? = null

    override public fun fromJson(reader: JsonReader): LinkDetailApiModel {
        reader.beginObject()

        // The mask stays -1 when href is absent, so the constructor supplies the default; reading
        // href changes it to -2.
        var mask0 = -1
        var linkHref: String? = null

        // A read property clears its bit, so the constructor only applies the default when it is missing.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    linkHref = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Other keys are dropped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        val localConstructor: Constructor<LinkDetailApiModel> = this.constructorRef
            ?: LinkDetailApiModel::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        return localConstructor.newInstance(linkHref, mask0, null)
    }

    override public fun toJson(writer: JsonWriter, value: LinkDetailApiModel?) {
        // Null is rejected here; wrapping this adapter with nullSafe() is what allows null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("href")
        nullableStringAdapter.toJson(writer, value.linkHref)
        writer.endObject()
    }

    public override fun toString(): String {
        return "GeneratedJsonAdapter(LinkDetailApiModel)"
    }
}
