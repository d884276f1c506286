/*
 * Reads and writes TaxRateApiModel as a JSON object with the keys "taxRateGuid", "description" and
 * "percentage", where the first maps to guid. fromJson decodes each known key with a shared String
 * or BigDecimal adapter and tracks in a bit mask which keys appeared. It passes both to the
 * model's default-argument constructor, which is looked up once and cached in constructorRef.
 * toJson writes the three keys back in the same order.
 */
package com.sylatix.smartdata.api.tax.models

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor
import java.math.BigDecimal

/**
 * Generated JSON adapter for [TaxRateApiModel].
 */
class TaxRateApiModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TaxRateApiModel>() {
    /**
     * The index order here must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("taxRateGuid", "description", "percentage")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "guid")
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "percentage")

    @Volatile
    private var constructorRef: Constructor<TaxRateApiModel>? = null

    override fun fromJson(reader: JsonReader): TaxRateApiModel {
        // Bits 0, 1 and 2 stand for guid, description and percentage. For {"percentage": null} the
        // mask becomes -5, so percentage is null while the other two take their null defaults; for
        // {} the mask stays -1 and percentage becomes BigDecimal(0).
        var mask0 = -1

        var guid: String? = null
        var description: String? = null
        var percentage: BigDecimal? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    guid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    percentage = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()

        // The types are guid, description and percentage in declaration order, followed by the Int
        // mask and the marker, and must match TaxRateApiModel's constructor.
        val localConstructor = constructorRef ?: TaxRateApiModel::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            BigDecimal::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The trailing null fills the marker parameter, which only serves to tell this constructor
        // apart from the primary one.
        return localConstructor.newInstance(
            guid,
            description,
            percentage,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: TaxRateApiModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("taxRateGuid")
        nullableStringAdapter.toJson(writer, value.guid)

        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)

        writer.name("percentage")
        // A null percentage is handed to the writer as JSON null, so the key may be dropped
        // depending on the writer's serializeNulls setting.
        nullableBigDecimalAdapter.toJson(writer, value.percentage)

        writer.endObject()
    }

    override fun toString(): String {
        return buildString {
            append("GeneratedJsonAdapter(").append("TaxRateApiModel").append(")")
        }
    }
}
