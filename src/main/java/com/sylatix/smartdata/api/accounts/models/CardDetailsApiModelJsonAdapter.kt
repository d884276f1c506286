/*
 * Converts CardDetailsApiModel to and from a JSON object with Moshi. The name options and the
 * per-type adapters are built once, in the constructor, from the supplied Moshi instance. fromJson
 * reads keys in any order into locals and records which optional fields were seen in a bit mask.
 * It then builds the model through the primary constructor when every optional key appeared.
 * Otherwise it uses Kotlin's default-argument constructor, looked up by reflection and cached.
 * toJson writes all six fields back in declaration order.
 */
package com.sylatix.smartdata.api.accounts.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor
import java.math.BigDecimal
import java.time.LocalDate

class CardDetailsApiModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CardDetailsApiModel>() {

    /**
     * selectName returns the index in this list, so the order must match the when branches in
     * fromJson: 0 is name and 5 is lastPortfolioUpdateDate.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "address", "availableCredit",
            "creditLimit", "currencyCode", "lastPortfolioUpdateDate")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * String and BigDecimal are each requested twice, as nullable and non-null views. The non-null
     * ones serve the required fields, whose null result is turned into an exception.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java, emptySet(),
            "availableCredit")

    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java,
            emptySet(), "creditLimit")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "currencyCode")

    private val nullableLocalDateAdapter: JsonAdapter<LocalDate?> = moshi.adapter(LocalDate::class.java,
            emptySet(), "lastPortfolioUpdateDate")

    @Volatile
    private var constructorRef: Constructor<CardDetailsApiModel>? = null

    /**
     * Capacity 41 is the exact length of "GeneratedJsonAdapter(CardDetailsApiModel)": 21 + 19 + 1
     * characters.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("CardDetailsApiModel").append(')')
    }
    override fun fromJson(reader: JsonReader): CardDetailsApiModel {
        var name: String? = null
        var address: String? = null
        var availableCredit: BigDecimal? = null
        var creditLimit: BigDecimal? = null
        var currencyCode: String? = null
        var lastPortfolioUpdateDate: LocalDate? = null
        // A set bit means that parameter should take its default, and -1 starts with every bit
        // set. Reading a field clears its bit: name is bit 0, address bit 1, creditLimit bit 3 and
        // lastPortfolioUpdateDate bit 5.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again and overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields do not
                    // fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    address = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                // For a required field, an explicit JSON null throws here, while an absent key is
                // caught later by missingProperty. Bits 2 and 4 are never cleared.
                2 -> availableCredit = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "availableCredit", "availableCredit", reader)
                3 -> {
                    creditLimit = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> currencyCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currencyCode",
                    "currencyCode", reader)
                5 -> {
                    lastPortfolioUpdateDate = nullableLocalDateAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffd4 is -1 with bits 0, 1, 3 and 5 cleared (1 + 2 + 8 + 32 = 43). It means all
        // four optional keys were present, so the plain constructor receives every value.
        return if (mask0 == 0xffffffd4.toInt()) {
            CardDetailsApiModel(
                availableCredit = availableCredit ?: throw Util.missingProperty("availableCredit",
                        "availableCredit", reader),
                currencyCode = currencyCode ?: throw Util.missingProperty("currencyCode", "currencyCode", reader),
                name = name,
                address = address,
                creditLimit = creditLimit,
                lastPortfolioUpdateDate = lastPortfolioUpdateDate
            )
        } else {
            // Otherwise the default-argument constructor takes the six values, the mask and a
            // marker. For example, JSON lacking "address" leaves the mask at 0xffffffd6, and bit 1
            // makes address fall back to its default of null.
            val localConstructor: Constructor<CardDetailsApiModel> = this.constructorRef ?:
            CardDetailsApiModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    BigDecimal::class.java, BigDecimal::class.java, String::class.java, LocalDate::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                name,
                address,
                availableCredit ?: throw Util.missingProperty("availableCredit", "availableCredit", reader),
                creditLimit,
                currencyCode ?: throw Util.missingProperty("currencyCode", "currencyCode", reader),
                lastPortfolioUpdateDate,
                mask0,
                null
            )
        }
    }

    /**
     * A null model is rejected; wrap the adapter with nullSafe to write null.
     */
    override fun toJson(writer: JsonWriter, value_: CardDetailsApiModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six names are written even when a value is null. Whether null values appear in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("address")
        nullableStringAdapter.toJson(writer, value_.address)
        writer.name("availableCredit")
        bigDecimalAdapter.toJson(writer, value_.availableCredit)
        writer.name("creditLimit")
        nullableBigDecimalAdapter.toJson(writer, value_.creditLimit)
        writer.name("currencyCode")
        stringAdapter.toJson(writer, value_.currencyCode)
        writer.name("lastPortfolioUpdateDate")
        nullableLocalDateAdapter.toJson(writer, value_.lastPortfolioUpdateDate)
        writer.endObject()
    }
}
