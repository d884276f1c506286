/*
 * Reads and writes TransactionCurrencyApiModel JSON for Moshi, matching five keys against an
 * option table and delegating values to String, BigDecimal and LocalDate adapters. During reading,
 * a bit mask records which keys appeared; the model is then built through the Kotlin defaults
 * constructor, whose defaults here are all null. Writing emits the same five keys in the same
 * order.
 */
package com.sylatix.smartdata.api.transactions.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.LocalDate
import java.lang.reflect.Constructor
import java.math.BigDecimal

class TransactionCurrencyApiModelJsonAdapter(moshi: Moshi) : JsonAdapter<TransactionCurrencyApiModel>() {

  /**
   * Positions in this list are the branch numbers and mask bits in fromJson; "code" fills
   * currencyNumber and "date" fills conversionDate.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "rate", "amount", "code",
      "date")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "type")

  /**
   * Shared by rate and amount, since both are nullable BigDecimal; the name argument only labels
   * error messages.
   */
  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter<BigDecimal?>(BigDecimal::class.java, emptySet(), "rate")

  private val nullableLocalDateAdapter: JsonAdapter<LocalDate?> =
      moshi.adapter<LocalDate?>(LocalDate::class.java, emptySet(), "conversionDate")

  @Volatile
  private var constructorRef: Constructor<TransactionCurrencyApiModel>? = null

  override fun toString(): String = buildString(52) {
          append("GeneratedJsonAdapter(").append("TransactionCurrencyApiModel").append(')') }

  override fun fromJson(reader: JsonReader): TransactionCurrencyApiModel {
    reader.beginObject()
    // Each set bit marks a parameter that was not read and takes its default value
    var mask0 = -1
    var type: String? = null
    var rate: BigDecimal? = null
    var amount: BigDecimal? = null
    var currencyNumber: String? = null
    var conversionDate: LocalDate? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          type = nullableStringAdapter.fromJson(reader)
          // Worked example: a body with only "code" and "date" clears bits 3 and 4, giving mask0 =
          // 0xFFFFFFE7, so type, rate and amount take their null defaults.
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          rate = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          amount = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          currencyNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          conversionDate = nullableLocalDateAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        else -> {
        }
      }
    }
    // Closing the object before construction leaves the reader positioned after this value.
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<TransactionCurrencyApiModel> =
        this.constructorRef ?:
        TransactionCurrencyApiModel::class.java.getDeclaredConstructor(String::class.java,
        BigDecimal::class.java, BigDecimal::class.java, String::class.java, LocalDate::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Argument order must match the constructor signature above, with the mask at position 5 and
    // null passed for the marker parameter.
    return localConstructor.newInstance(
        type, // 0
        rate, // 1
        amount, // 2
        currencyNumber, // 3
        conversionDate, // 4
        mask0, // 5
        null)
  }

  override fun toJson(writer: JsonWriter, value: TransactionCurrencyApiModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("rate")
    nullableBigDecimalAdapter.toJson(writer, value.rate)
    writer.name("amount")
    nullableBigDecimalAdapter.toJson(writer, value.amount)
    // The currencyNumber property is written under the JSON key "code", matching option 3 so that
    // it reads back into the same property.
    writer.name("code")
    nullableStringAdapter.toJson(writer, value.currencyNumber)
    writer.name("date")
    nullableLocalDateAdapter.toJson(writer, value.conversionDate)
    writer.endObject()
  }
}
