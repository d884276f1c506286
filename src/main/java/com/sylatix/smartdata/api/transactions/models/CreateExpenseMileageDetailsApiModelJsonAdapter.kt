/*
 * Reads and writes the two-field mileage object nested inside an expense, with a rate GUID and a
 * distance, both required. fromJson keeps each value in a nullable local until the object ends and
 * then requires both. toJson writes both keys in a fixed order.
 */
package com.sylatix.smartdata.api.transactions.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

/**
 * Generated code by Moshi generator.
 * Extends JsonAdapter to convert objects to and from JSON
 */
class CreateExpenseMileageDetailsApiModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<CreateExpenseMileageDetailsApiModel>() {

    /**
     * Index 0 is rateGuid and index 1 is distance, matching the when branches below.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("rateGuid", "distance")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "rateGuid")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
            moshi.adapter(BigDecimal::class.java, emptySet(), "distance")

    /**
     * An explicit JSON null for either key throws during the loop, and a key that is missing
     * throws after it. Unknown keys are skipped.
     */
    override fun fromJson(reader: JsonReader): CreateExpenseMileageDetailsApiModel? {

        var rateGuid: String? = null
        var distance: BigDecimal? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> rateGuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rateGuid",
                        "rateGuid", reader)
                // The BigDecimal adapter from Moshi decides what distance text is accepted; a null
                // result is always rejected.
                1 -> distance = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "distance", "distance", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If both keys are missing, only rateGuid is reported, because it is checked first.
        return CreateExpenseMileageDetailsApiModel(
                rateGuid = rateGuid ?: throw Util.missingProperty("rateGuid", "rateGuid", reader),
                distance = distance ?: throw Util.missingProperty("distance", "distance", reader)
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "CreateExpenseMileageDetailsApiModel" + ")"

    override fun toJson(writer: JsonWriter, value_: CreateExpenseMileageDetailsApiModel?) {
        // A top-level null cannot be written; the parent adapter passes mileageDetails through its
        // own nullable adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rateGuid")
        stringAdapter.toJson(writer, value_.rateGuid)
        writer.name("distance")
        bigDecimalAdapter.toJson(writer, value_.distance)
        writer.endObject()
    }
}
