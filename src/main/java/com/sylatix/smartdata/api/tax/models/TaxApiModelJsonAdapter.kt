/*
 * Reads and writes TaxApiModel as a JSON object with eight keys, and maps the key "_links" to the
 * links property. fromJson matches each key against options and decodes its value with one of
 * three shared nullable adapters. It also clears that key's bit in a mask, then passes the values
 * and the mask to TaxApiModel's default-argument constructor, which is found once by reflection
 * and cached in constructorRef. toJson writes the same keys in the same order. Unknown keys are
 * skipped when reading and never written.
 */
package com.sylatix.smartdata.api.tax.models

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

/**
 * Generated JSON adapter for [TaxApiModel].
 */
class TaxApiModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TaxApiModel>() {
    /**
     * The position of each name is the index that selectName returns, so this order must match the
     * when branches in fromJson; for example, index 7 is "_links", which is read into links.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "amount",
        "type",
        "taxGuid",
        "taxRateGuid",
        "taxRatePercent",
        "currencyCode",
        "transactionGuid",
        "_links"
    )

    /**
     * Shared by amount and taxRatePercent; the boxed Double type lets a JSON null read as null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "amount")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")
    private val nullableTaxLinksApiModelAdapter: JsonAdapter<TaxLinksApiModel?> =
        moshi.adapter(TaxLinksApiModel::class.java, emptySet(), "links")

    /**
     * Filled on the first fromJson call and reused after that; volatile so that a lookup made on
     * one thread is visible to the others. Two threads racing here only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TaxApiModel>? = null

    override fun fromJson(reader: JsonReader): TaxApiModel {
        // Starts with all 32 bits set, and a set bit means the key was absent, so Kotlin fills
        // that parameter with its declared default. Reading key n clears bit n; for example,
        // reading only amount and type gives -1 and ~1 and ~2 = -4.
        var mask0 = -1

        var amount: Double? = null
        var type: String? = null
        var taxGuid: String? = null
        var taxRateGuid: String? = null
        var taxRatePercent: Double? = null
        var currencyCode: String? = null
        var transactionGuid: String? = null
        var links: TaxLinksApiModel? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName left the unmatched name unread, so both the name and its value
                    // are consumed here to move the reader to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    amount = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    taxGuid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    taxRateGuid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    taxRatePercent = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    currencyCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    transactionGuid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    links = nullableTaxLinksApiModelAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
            }
        }
        reader.endObject()

        // The parameter types are the eight properties in declaration order, then the Int mask and
        // the default-constructor marker; if this list does not match TaxApiModel's constructor,
        // getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor = constructorRef ?: TaxApiModel::class.java.getDeclaredConstructor(
            Double::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            Double::class.javaObjectType,
            String::class.java,
            String::class.java,
            TaxLinksApiModel::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // A key that is present with a JSON null value still clears its bit, so that property
        // becomes null rather than its default; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            amount,
            type,
            taxGuid,
            taxRateGuid,
            taxRatePercent,
            currencyCode,
            transactionGuid,
            links,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: TaxApiModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Null property values are passed on as JSON null, so whether their names appear depends
        // on the writer's serializeNulls setting.
        writer.name("amount")
        nullableDoubleAdapter.toJson(writer, value.amount)

        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)

        writer.name("taxGuid")
        nullableStringAdapter.toJson(writer, value.taxGuid)

        writer.name("taxRateGuid")
        nullableStringAdapter.toJson(writer, value.taxRateGuid)

        writer.name("taxRatePercent")
        nullableDoubleAdapter.toJson(writer, value.taxRatePercent)

        writer.name("currencyCode")
        nullableStringAdapter.toJson(writer, value.currencyCode)

        writer.name("transactionGuid")
        nullableStringAdapter.toJson(writer, value.transactionGuid)

        writer.name("_links")
        nullableTaxLinksApiModelAdapter.toJson(writer, value.links)

        writer.endObject()
    }

    override fun toString(): String {
        return buildString {
            append("GeneratedJsonAdapter(").append("TaxApiModel").append(")")
        }
    }
}
