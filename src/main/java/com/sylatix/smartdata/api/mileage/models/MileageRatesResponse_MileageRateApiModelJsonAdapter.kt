/*
 * Converts one mileage-rate entry between JSON and MileageRateApiModel, using delegate adapters
 * obtained from Moshi per value type. fromJson walks the object's keys once and stores each
 * recognised value in a local nullable variable, skipping unknown keys. It then builds the model,
 * throwing for any required field left unset. toJson writes the seven fields in a fixed order.
 */
package com.sylatix.smartdata.api.mileage.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal
import java.time.LocalDate

class MileageRatesResponse_MileageRateApiModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<MileageRatesResponse.MileageRateApiModel>() {
    /**
     * The position of each name here is the index matched by the when branches in fromJson.
     * Reordering this list without changing those branches would assign values to the wrong
     * properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("guid", "name", "rate", "unit",
            "default", "effectiveDate", "expirationDate")

    /**
     * One String adapter serves guid, name and unit; "guid" only labels it in error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "guid")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
            emptySet(), "rate")

    /**
     * Boolean::class.java is the primitive boolean class in Kotlin.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "default")

    private val nullableLocalDateAdapter: JsonAdapter<LocalDate?> = moshi.adapter(LocalDate::class.java,
            emptySet(), "effectiveDate")

    override fun toString(): String = StringBuilder(62)
            .append("GeneratedJsonAdapter(")
            .append("MileageRatesResponse.MileageRateApiModel")
            .append(')')
            .toString()

    override fun fromJson(reader: JsonReader): MileageRatesResponse.MileageRateApiModel {
        var guid: String? = null
        var name: String? = null
        var rate: BigDecimal? = null
        var unit: String? = null
        var default: Boolean? = null
        var effectiveDate: LocalDate? = null
        var expirationDate: LocalDate? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Each required field throws at once on an explicit JSON null; a missing one is only
            // detected after endObject. Duplicate keys overwrite earlier values.
            when (reader.selectName(options)) {
                0 -> guid = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("guid", "guid", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("name", "name", reader)
                2 -> rate = bigDecimalAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("rate", "rate", reader)
                3 -> unit = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("unit", "unit", reader)
                4 -> default = booleanAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("default", "default", reader)
                // The date results are stored without a null check, so an absent date key leaves
                // the property null instead of throwing.
                5 -> effectiveDate = nullableLocalDateAdapter.fromJson(reader)
                6 -> expirationDate = nullableLocalDateAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"guid":"a","name":"n","rate":0.58,"unit":"mi","default":true} yields a
        // model with both dates null, while dropping "rate" throws missingProperty for rate.
        return MileageRatesResponse.MileageRateApiModel(
                guid = guid ?: throw Util.missingProperty("guid", "guid", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                rate = rate ?: throw Util.missingProperty("rate", "rate", reader),
                unit = unit ?: throw Util.missingProperty("unit", "unit", reader),
                default = default ?: throw Util.missingProperty("default", "default", reader),
                effectiveDate = effectiveDate,
                expirationDate = expirationDate
        )
    }

    /**
     * The required fields are written straight from non-null properties, so guid, name, rate, unit
     * and default always appear. Both dates go through the nullable LocalDate adapter.
     */
    override fun toJson(writer: JsonWriter, value: MileageRatesResponse.MileageRateApiModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.run {
            beginObject()
            name("guid")
            stringAdapter.toJson(writer, value.guid)
            name("name")
            stringAdapter.toJson(writer, value.name)
            name("rate")
            bigDecimalAdapter.toJson(writer, value.rate)
            name("unit")
            stringAdapter.toJson(writer, value.unit)
            name("default")
            booleanAdapter.toJson(writer, value.default)
            name("effectiveDate")
            nullableLocalDateAdapter.toJson(writer, value.effectiveDate)
            name("expirationDate")
            nullableLocalDateAdapter.toJson(writer, value.expirationDate)
            endObject()
        }
    }
}
