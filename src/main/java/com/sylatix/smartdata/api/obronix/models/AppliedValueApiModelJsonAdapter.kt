/*
 * Converts AppliedValueApiModel to and from a flat JSON object with seven optional keys. fromJson
 * reads each recognised key into a local and records in a bit mask which keys it saw. It then
 * passes the locals and the mask to the model's defaults constructor, which is looked up by
 * reflection and cached in constructorRef. toJson writes all seven keys in a fixed order. Two
 * shared delegate adapters do all value parsing and writing, one for strings and one for the boxed
 * sequenceId.
 */
package com.sylatix.smartdata.api.obronix.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AppliedValueApiModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppliedValueApiModel>() {
    /**
     * selectName returns a key's index in this list, so this order must match the when branches in
     * fromJson and the bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fieldGuid", "accountGuid",
            "fieldDescription", "schemeGuid", "sequenceId", "value", "valueDescription")

    /**
     * One adapter serves all six string fields; the name passed here is only part of the lookup
     * call.
     */
    private val nullableStringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "fieldGuid")

    private val nullableIntAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "sequenceId")

    /**
     * The lookup runs on the first fromJson call and is reused after that. Volatile lets other
     * threads see the stored constructor; a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AppliedValueApiModel>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("AppliedValueApiModel").append(')')
    }

    override fun fromJson(reader: JsonReader): AppliedValueApiModel {
        var fieldGuid: String? = null
        var accountGuid: String? = null
        var fieldDescription: String? = null
        var schemeGuid: String? = null
        var sequenceId: Int? = null
        var value: String? = null
        var valueDescription: String? = null
        // All bits start set, meaning "use default", and each key found clears bit n for parameter
        // n. With only fieldGuid and sequenceId present, -1 becomes -2 and then -18.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier local, and clearing its bit again changes
            // nothing.
            when (reader.selectName(options)) {
                0 -> {
                    fieldGuid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    accountGuid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    fieldDescription = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    schemeGuid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    sequenceId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    value = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    valueDescription = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                -1 -> {
                    // selectName leaves an unmatched name unread, so skipName consumes it and
                    // skipValue drops its whole value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The trailing primitive int and marker class select the Kotlin defaults constructor, not
        // the primary one.
        val localConstructor: Constructor<AppliedValueApiModel> =
                this.constructorRef ?:
                AppliedValueApiModel::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        Int::class.javaObjectType, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        // The marker argument is null. Parameters whose bit is still set take their null default,
        // so a missing key and an explicit JSON null give the same field.
        return localConstructor.newInstance(
            fieldGuid,
            accountGuid,
            fieldDescription,
            schemeGuid,
            sequenceId,
            value,
            valueDescription,
            mask0, /* DefaultConstructorMarker */ null
        )
    }

    /**
     * Null input is rejected here rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: AppliedValueApiModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null; whether those pairs appear depends on
        // the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("fieldGuid")
        nullableStringAdapter.toJson(writer, value.fieldGuid)
        writer.name("accountGuid")
        nullableStringAdapter.toJson(writer, value.accountGuid)
        writer.name("fieldDescription")
        nullableStringAdapter.toJson(writer, value.fieldDescription)
        writer.name("schemeGuid")
        nullableStringAdapter.toJson(writer, value.schemeGuid)
        writer.name("sequenceId")
        nullableIntAdapter.toJson(writer, value.sequenceId)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value.value)
        writer.name("valueDescription")
        nullableStringAdapter.toJson(writer, value.valueDescription)
        writer.endObject()
    }
}
