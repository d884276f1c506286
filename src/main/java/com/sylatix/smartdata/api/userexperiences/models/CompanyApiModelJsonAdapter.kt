/*
 * Converts CompanyApiModel to and from a JSON object with the keys guid, name, number and
 * settings. One string adapter serves the three text fields, and a list adapter built from
 * EffectiveSettingApiModel's type serves settings. Reading collects each field into a local and
 * builds the model only after the object closes, so a null or missing value in any of the four
 * fields fails the whole read.
 */
package com.sylatix.smartdata.api.userexperiences.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class CompanyApiModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CompanyApiModel>() {
    /**
     * The capacity 37 is the exact length of the result: 21 + 15 + 1 characters.
     */
    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(")
        append("CompanyApiModel")
        append(')')
    }

    /**
     * selectName returns a key's position in this list, so the order here must match the when
     * branches in fromJson; any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("guid", "name", "number",
            "settings")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "guid")

    private val listOfEffectiveSettingApiModelAdapter: JsonAdapter<List<EffectiveSettingApiModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            EffectiveSettingApiModel::class.java), emptySet(), "settings")

    public override fun toJson(writer: JsonWriter, value_: CompanyApiModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("guid")
        stringAdapter.toJson(writer, value_.guid)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("number")
        stringAdapter.toJson(writer, value_.number)
        writer.name("settings")
        listOfEffectiveSettingApiModelAdapter.toJson(writer, value_.settings)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): CompanyApiModel {
        var guid: String? = null
        var name: String? = null
        var number: String? = null
        var settings: List<EffectiveSettingApiModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once. A repeated key overwrites the earlier
                // value, so the last one wins.
                0 -> guid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("guid", "guid",
                        reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> number = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number", "number",
                        reader)
                3 -> settings = listOfEffectiveSettingApiModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("settings", "settings", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object is caught here. For example,
        // {"guid":"g","name":"n","number":"1"} fails because settings is missing.
        return CompanyApiModel(
            guid = guid ?: throw Util.missingProperty("guid", "guid", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            number = number ?: throw Util.missingProperty("number", "number", reader),
            settings = settings ?: throw Util.missingProperty("settings", "settings", reader), 
        )
    }
}
