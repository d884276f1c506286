/*
 * Converts transaction objects to and from JSON for Moshi, mapping JSON keys onto
 * TransactionApiModel properties and delegating each value to a child adapter obtained from the
 * Moshi instance. Reading matches each key against a fixed option table, stores the value in a
 * local variable and clears that key's bit in an int mask. It then builds the model through the
 * Kotlin defaults constructor, which fills any parameter whose bit is still set with its declared
 * default. Writing emits all sixteen keys in the same order and under the same names that reading
 * accepts, so serialized output reads back into an equal object.
 */
package com.sylatix.smartdata.api.transactions.models

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.LocalDate
import java.lang.reflect.Constructor
import java.math.BigDecimal

class TransactionApiModelJsonAdapter(moshi: Moshi) : JsonAdapter<TransactionApiModel>() {

  /**
   * selectName returns the position of the matched name in this list, so the index of each string
   * must stay equal to its branch number in fromJson and to its bit in mask0; "transactionDetails"
   * and "_links" are JSON keys that differ from the Kotlin property names they fill.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("transactionGuid",
      "accountGuid", "corpGuid", "issuerGuid", "transactionDate", "postingDate", "processingDate",
      "billingDate", "amount", "currencyCode", "name", "type", "status", "transactionDetails",
      "currencies", "_links")

  /**
   * One nullable String adapter serves all eight text fields; the trailing string argument is only
   * the field name Moshi reports in error messages, not a JSON key.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "transactionGuid")

  private val nullableLocalDateAdapter: JsonAdapter<LocalDate?> =
      moshi.adapter<LocalDate?>(LocalDate::class.java, emptySet(), "transactionDate")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter<BigDecimal?>(BigDecimal::class.java, emptySet(), "amount")

  /**
   * Fills the businessJustification property, although the JSON key it reads and writes is
   * "transactionDetails" (option 13).
   */
  private val nullableBusinessJustificationApiModelAdapter: JsonAdapter<BusinessJustificationApiModel?> =
      moshi.adapter<BusinessJustificationApiModel?>(BusinessJustificationApiModel::class.java,
      emptySet(), "businessJustification")

  /**
   * Builds the parameterized List type so Moshi can look up an element adapter, which for
   * TransactionCurrencyApiModel is the generated adapter in this package.
   */
  private val nullableListOfTransactionCurrencyApiModelAdapter: JsonAdapter<List<TransactionCurrencyApiModel>?> =
      moshi.adapter<List<TransactionCurrencyApiModel>?>(Types.newParameterizedType(List::class.java,
      TransactionCurrencyApiModel::class.java), emptySet(), "currencies")

  private val nullableTransactionLinksApiModelAdapter: JsonAdapter<TransactionLinksApiModel?> =
      moshi.adapter<TransactionLinksApiModel?>(TransactionLinksApiModel::class.java, emptySet(),
      "links")

  /**
   * Caches the reflective constructor after the first fromJson call; two threads may both perform
   * the lookup, but each stores the same constructor, so the race only repeats work.
   */
  @Volatile
  private var constructorRef: Constructor<TransactionApiModel>? = null

  override fun toString(): String = buildString(49) {
          append("GeneratedJsonAdapter(").append("TransactionApiModel").append(')') }

  override fun fromJson(reader: JsonReader): TransactionApiModel {
    reader.beginObject()
    // Each set bit marks a parameter that was not read and takes its default value
    var mask0 = -1
    var transactionGuid: String? = null
    var accountGuid: String? = null
    var corpGuid: String? = null
    var issuerGuid: String? = null
    var transactionDate: LocalDate? = null
    var postingDate: LocalDate? = null
    var processingDate: LocalDate? = null
    var billingDate: LocalDate? = null
    var amount: BigDecimal? = null
    var currencyCode: String? = null
    var name: String? = null
    var type: String? = null
    var status: String? = null
    var businessJustification: BusinessJustificationApiModel? = null
    var currencies: List<TransactionCurrencyApiModel>? = null
    var links: TransactionLinksApiModel? = null
    // Keys may arrive in any order; a repeated key overwrites the earlier value, and its bit is
    // already clear.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unmatched key must have both its name and its value skipped so the reader lands on
          // the next name; otherwise the following selectName call would fail.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null still clears the bit, so an explicit null is passed to the constructor
          // instead of the property's default.
          transactionGuid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          accountGuid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          corpGuid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          issuerGuid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          transactionDate = nullableLocalDateAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          postingDate = nullableLocalDateAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          processingDate = nullableLocalDateAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          billingDate = nullableLocalDateAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
          amount = nullableBigDecimalAdapter.fromJson(reader)
          // Worked example: for a body with only "amount", mask0 goes from -1 (0xFFFFFFFF) to
          // 0xFFFFFEFF, so only parameter 8 uses the read value and the other fifteen take their
          // defaults.
          mask0 = mask0 and 0x00000100.inv()
        }
        9 -> {
          currencyCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000200.inv()
        }
        10 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000400.inv()
        }
        11 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000800.inv()
        }
        12 -> {
          status = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00001000.inv()
        }
        13 -> {
          businessJustification = nullableBusinessJustificationApiModelAdapter.fromJson(reader)
          mask0 = mask0 and 0x00002000.inv()
        }
        14 -> {
          currencies = nullableListOfTransactionCurrencyApiModelAdapter.fromJson(reader)
          mask0 = mask0 and 0x00004000.inv()
        }
        15 -> {
          links = nullableTransactionLinksApiModelAdapter.fromJson(reader)
          mask0 = mask0 and 0x00008000.inv()
        }
        else -> {
        }
      }
    }
    // The object must be closed before construction so the reader is left positioned after this
    // value for the caller.
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<TransactionApiModel> = this.constructorRef 
        ?: TransactionApiModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, String::class.java, LocalDate::class.java, LocalDate::class.java,
        LocalDate::class.java, LocalDate::class.java, BigDecimal::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java,
        BusinessJustificationApiModel::class.java, MutableList::class.java,
        TransactionLinksApiModel::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
    // Arguments must follow the exact parameter order of the synthetic constructor looked up
    // above: sixteen properties, then the mask at position 16, then null for the marker parameter.
    return localConstructor.newInstance(
        transactionGuid, // 0
        accountGuid, // 1
        corpGuid, // 2
        issuerGuid, // 3
        transactionDate, // 4
        postingDate, // 5
        processingDate, // 6
        billingDate, // 7
        amount, // 8
        currencyCode, // 9
        name, // 10
        type, // 11
        status, // 12
        businessJustification, // 13
        currencies, // 14
        links, // 15
        mask0, // 16
        null)
  }

  override fun toJson(writer: JsonWriter, value: TransactionApiModel?) {
    // This adapter does not handle a null model itself; callers that need null must use the
    // nullSafe wrapper.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is written even when its value is null; whether a null name–value pair actually
    // appears depends on the writer's serializeNulls setting.
    writer.name("transactionGuid")
    nullableStringAdapter.toJson(writer, value.transactionGuid)
    writer.name("accountGuid")
    nullableStringAdapter.toJson(writer, value.accountGuid)
    writer.name("corpGuid")
    nullableStringAdapter.toJson(writer, value.corpGuid)
    writer.name("issuerGuid")
    nullableStringAdapter.toJson(writer, value.issuerGuid)
    writer.name("transactionDate")
    nullableLocalDateAdapter.toJson(writer, value.transactionDate)
    writer.name("postingDate")
    nullableLocalDateAdapter.toJson(writer, value.postingDate)
    writer.name("processingDate")
    nullableLocalDateAdapter.toJson(writer, value.processingDate)
    writer.name("billingDate")
    nullableLocalDateAdapter.toJson(writer, value.billingDate)
    writer.name("amount")
    nullableBigDecimalAdapter.toJson(writer, value.amount)
    writer.name("currencyCode")
    nullableStringAdapter.toJson(writer, value.currencyCode)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    // Uses "transactionDetails" to match option 13 in the reader, so a written
    // businessJustification reads back into the same property.
    writer.name("transactionDetails")
    nullableBusinessJustificationApiModelAdapter.toJson(writer, value.businessJustification)
    writer.name("currencies")
    nullableListOfTransactionCurrencyApiModelAdapter.toJson(writer, value.currencies)
    writer.name("_links")
    nullableTransactionLinksApiModelAdapter.toJson(writer, value.links)
    writer.endObject()
  }
}
