package com.sylatix.smartdata.api.tax.models

import b.k.a.b0_2
import b.k.a.e0_2
import b.k.a.h0.c
import b.k.a.r
import b.k.a.w
import java.lang.reflect.Constructor
import java.math.BigDecimal

/**
 * Generated JSON adapter for [TaxRateApiModel].
 */
class TaxRateApiModelJsonAdapter(
    moshi: e0_2,
) : r<TaxRateApiModel>() {
    /**
     * Indices 0, 1 and 2 in fromJson follow this order. The property guid is read and written
     * under "taxRateGuid".
     */
    private val options: w.a = w.a.a("taxRateGuid", "description", "percentage")

    private val nullableStringAdapter: r<String?> =
        moshi.d(String::class.java, emptySet(), "guid")
    private val nullableBigDecimalAdapter: r<BigDecimal?> =
        moshi.d(BigDecimal::class.java, emptySet(), "percentage")

    @Volatile
    private var constructorRef: Constructor<TaxRateApiModel>? = null

    override fun fromJson(reader: w): TaxRateApiModel {
        // Bits 1, 2 and 4 mark guid, description and percentage as read. With no "percentage" key,
        // bit 4 stays set and the constructor puts zero there. With "percentage": null, the bit
        // clears and the value stays null.
        var mask0 = -1

        var guid: String? = null
        var description: String? = null
        var percentage: BigDecimal? = null

        reader.e()
        while (reader.r()) {
            when (reader.L(options)) {
                -1 -> {
                    reader.Q()
                    reader.R()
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
        reader.o()

        // Cached after the first lookup. A racing thread may repeat the lookup and overwrite it
        // with an equivalent constructor.
        val localConstructor = constructorRef ?: TaxRateApiModel::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            BigDecimal::class.java,
            Int::class.javaPrimitiveType, c.c_3
        ).also { constructorRef = it }
        return localConstructor.newInstance(
            guid,
            description,
            percentage,
            mask0,
            null
        )
    }

    override fun toJson(writer: b0_2, value: TaxRateApiModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.e()
        writer.s("taxRateGuid")
        nullableStringAdapter.toJson(writer, value.guid)

        writer.s("description")
        nullableStringAdapter.toJson(writer, value.description)

        writer.s("percentage")
        nullableBigDecimalAdapter.toJson(writer, value.percentage)

        writer.q()
    }

    override fun toString(): String {
        return buildString {
            append("GeneratedJsonAdapter(").append("TaxRateApiModel").append(")")
        }
    }
}
