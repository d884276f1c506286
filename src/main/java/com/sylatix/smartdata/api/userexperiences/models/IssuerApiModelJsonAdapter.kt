/*
 * Converts IssuerApiModel to and from a JSON object with Moshi. toJson writes the five keys in a
 * fixed order and sends contactEmail through the nullable adapter. fromJson first collects each
 * recognised value into a local nullable variable. It builds the model only after the object
 * closes, and throws if any of the four required fields was null or absent.
 */
package com.sylatix.smartdata.api.userexperiences.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IssuerApiModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IssuerApiModel>() {

    /**
     * Each name's position here is the branch number in fromJson's when, so inserting or
     * reordering a name shifts every branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("guid",
            "name",
            "number",
            "ica",
            "contactEmail")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "guid")

    /**
     * The same String lookup, typed nullable, so a JSON null for contactEmail is returned rather
     * than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "contactEmail")

    override fun toJson(writer: JsonWriter, value: IssuerApiModel?) {
        // A null model is refused instead of being written as JSON null; callers who need that
        // must wrap this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("guid")
        stringAdapter.toJson(writer, value.guid)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("number")
        stringAdapter.toJson(writer, value.number)
        writer.name("ica")
        stringAdapter.toJson(writer, value.ica)
        writer.name("contactEmail")
        nullableStringAdapter.toJson(writer, value.contactEmail)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): IssuerApiModel {
        var guid: String? = null
        var name: String? = null
        var number: String? = null
        var ica: String? = null
        var contactEmail: String? = null
        reader.beginObject()
        // If a key repeats, each later value overwrites the earlier one, so the last occurrence
        // wins.
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key that is not listed;
            // for example, "ica" gives 3.
            when (reader.selectName(options)) {
                // An explicit null for a required field fails here with unexpectedNull, separately
                // from the missingProperty error for a key that never appears.
                0 -> guid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "guid", "guid", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)
                2 -> number = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number",
                        "number", reader)
                3 -> ica = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ica", "ica",
                        reader)
                4 -> contactEmail = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required field that is still null here was never seen in the object; contactEmail may
        // stay null.
        return IssuerApiModel(
                guid = guid ?: throw Util.missingProperty("guid", "guid", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                number = number ?: throw Util.missingProperty("number", "number", reader),
                ica = ica ?: throw Util.missingProperty("ica", "ica", reader),
                contactEmail = contactEmail
        )
    }

    /**
     * The capacity of 36 matches the 21 + 14 + 1 characters of the label.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("IssuerApiModel").append(')')
    }
}
