/*
 * Reads and writes MileageRatesResponse JSON with Moshi's streaming reader and writer. fromJson
 * parses one object, keeps only its mileageRates field and hands that array to a list adapter
 * built once from the Moshi instance. toJson mirrors this, emitting a single-field object through
 * the same list adapter.
 */
package com.sylatix.smartdata.api.mileage.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MileageRatesResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<MileageRatesResponse>() {
    /**
     * Encodes the known name ahead of time, so selectName returns 0 for mileageRates and -1 for
     * any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mileageRates")

    /**
     * The last argument is the field name that Moshi reports in error messages for this adapter.
     */
    private val listOfMileageRateApiModelAdapter:
            JsonAdapter<List<MileageRatesResponse.MileageRateApiModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    MileageRatesResponse.MileageRateApiModel::class.java), emptySet(), "mileageRates")

    override fun toString(): String = StringBuilder(42)
            .append("GeneratedJsonAdapter(")
            .append("MileageRatesResponse")
            .append(')')
            .toString()

    override fun fromJson(reader: JsonReader): MileageRatesResponse {
        var mileageRates: List<MileageRatesResponse.MileageRateApiModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here, while a missing key is caught after the loop.
                // If the key repeats, the last value wins.
                0 -> mileageRates = listOfMileageRateApiModelAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("mileageRates", "mileageRates", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key throws, so any returned response holds a non-null list, which may still be
        // empty.
        return MileageRatesResponse(
                mileageRates = mileageRates ?: throw Util.missingProperty("mileageRates",
                        "mileageRates", reader)
        )
    }

    /**
     * The field is written even when the list is empty, giving {"mileageRates":[]}.
     */
    override fun toJson(writer: JsonWriter, value: MileageRatesResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.run {
            beginObject()
            name("mileageRates")
            listOfMileageRateApiModelAdapter.toJson(writer, value.mileageRates)
            endObject()
        }
    }
}
