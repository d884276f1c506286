/*
 * Converts TellenixInfoApiModel to and from a JSON object with five keys, of which only tellenixId
 * must be present and non-null. A non-null string adapter guards tellenixId, and one nullable
 * string adapter serves all four policy and terms fields. fromJson gathers each key into a local
 * and builds the model after the object closes. Because the model has no default values, it calls
 * the constructor directly and needs no bit mask or reflection.
 */
package com.sylatix.smartdata.api.userexperiences.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class TellenixInfoApiModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TellenixInfoApiModel>() {
    /**
     * Capacity 41 = "GeneratedJsonAdapter(" (21) + "TellenixInfoApiModel" (19) + ")" (1).
     */
    public override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("TellenixInfoApiModel")
        append(')')
    }

    /**
     * The order of these keys sets the indexes 0 to 4 that selectName returns, and it must match
     * the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tellenixId", "privacyPolicyTitle",
            "privacyPolicyUrl", "termsAndConditionsTitle", "termsAndConditionsUrl")

    /**
     * Non-null slot: a JSON null for tellenixId is rejected in fromJson, not stored.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "tellenixId")

    /**
     * A JSON null read through this adapter comes back as null rather than being rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "privacyPolicyTitle")

    /**
     * All five names are written in the same order as the key list. A null optional field is
     * passed to the nullable adapter as null, so whether it appears in the output depends on the
     * writer's serializeNulls setting.
     */
    public override fun toJson(writer: JsonWriter, value_: TellenixInfoApiModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tellenixId")
        stringAdapter.toJson(writer, value_.tellenixId)
        writer.name("privacyPolicyTitle")
        nullableStringAdapter.toJson(writer, value_.privacyPolicyTitle)
        writer.name("privacyPolicyUrl")
        nullableStringAdapter.toJson(writer, value_.privacyPolicyUrl)
        writer.name("termsAndConditionsTitle")
        nullableStringAdapter.toJson(writer, value_.termsAndConditionsTitle)
        writer.name("termsAndConditionsUrl")
        nullableStringAdapter.toJson(writer, value_.termsAndConditionsUrl)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): TellenixInfoApiModel {
        var tellenixId: String? = null
        var privacyPolicyTitle: String? = null
        var privacyPolicyUrl: String? = null
        var termsAndConditionsTitle: String? = null
        var termsAndConditionsUrl: String? = null
        reader.beginObject()
        // A key repeated in the object overwrites the earlier value, so the last one wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for tellenixId fails at once, before the rest of the object is
                // read.
                0 ->
                    tellenixId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tellenixId", "tellenixId", reader)

                // An explicit null here gives the same result as the key being absent.
                1 -> privacyPolicyTitle = nullableStringAdapter.fromJson(reader)
                2 -> privacyPolicyUrl = nullableStringAdapter.fromJson(reader)
                3 -> termsAndConditionsTitle = nullableStringAdapter.fromJson(reader)
                4 -> termsAndConditionsUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // tellenixId missing from the object throws. The nullable fields stay null when absent.
        return TellenixInfoApiModel(
            tellenixId = tellenixId ?: throw Util.missingProperty("tellenixId", "tellenixId", reader),
            privacyPolicyTitle = privacyPolicyTitle, 
            privacyPolicyUrl = privacyPolicyUrl, 
            termsAndConditionsTitle = termsAndConditionsTitle, 
            termsAndConditionsUrl = termsAndConditionsUrl, 
        )
    }
}
