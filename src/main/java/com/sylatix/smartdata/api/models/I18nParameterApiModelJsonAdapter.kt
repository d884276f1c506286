/*
 * Converts I18nParameterApiModel to and from a JSON object with keys text, number and date, each
 * handled by a nullable adapter taken from Moshi at construction. fromJson accepts the keys in any
 * order, records which ones appeared in a bit mask, and builds the model through its
 * default-filling constructor, which is looked up by reflection once and then cached. toJson
 * writes all three keys in a fixed order.
 */
package com.sylatix.smartdata.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.LocalDate
import java.lang.reflect.Constructor

public class I18nParameterApiModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<I18nParameterApiModel>() {
    /**
     * selectName returns 0, 1 or 2 in this key order, and the when branches in fromJson rely on
     * that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "number", "date")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "text")

    private val nullableFloatAdapter: JsonAdapter<Float?> =
            moshi.adapter(Float::class.javaObjectType, emptySet(), "number")

    private val nullableLocalDateAdapter: JsonAdapter<LocalDate?> =
            moshi.adapter(LocalDate::class.java, emptySet(), "date")

    @Volatile
    private var constructorRef: Constructor<I18nParameterApiModel>? = null

    override public fun fromJson(reader: JsonReader): I18nParameterApiModel {
        reader.beginObject()

        // With all bits set, every property still needs its default; if only number is read, the
        // mask becomes -3, so text and date get their defaults.
        var mask0 = -1
        var text: String? = null
        var number: Float? = null
        var date: LocalDate? = null

        // Each property read clears its bit, so the constructor only applies defaults for missing ones.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    text = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    number = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    date = nullableLocalDateAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Keys not in options give -1 and are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // The parameter types must match the constructor Kotlin generates for defaults: the three
        // properties, then the int mask and the marker, which is passed as null below.
        val localConstructor: Constructor<I18nParameterApiModel> = this.constructorRef
            ?: I18nParameterApiModel::class.java.getDeclaredConstructor(
                String::class.java,
                Float::class.javaObjectType,
                LocalDate::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        return localConstructor.newInstance(text, number, date, mask0, null)
    }

    override public fun toJson(writer: JsonWriter, value: I18nParameterApiModel?) {
        // A null model is rejected rather than written as a JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)

        writer.name("number")
        nullableFloatAdapter.toJson(writer, value.number)

        writer.name("date")
        nullableLocalDateAdapter.toJson(writer, value.date)

        writer.endObject()
    }

    public override fun toString(): String {
        return "GeneratedJsonAdapter(I18nParameterApiModel)"
    }
}
