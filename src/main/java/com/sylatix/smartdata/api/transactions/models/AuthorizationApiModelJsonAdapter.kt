/*
 * Streams AuthorizationApiModel to and from a JSON object using Moshi readers and writers.
 * Adapters for String, BigDecimal and LocalDate are resolved once in the constructor and then
 * reused, and the String adapter serves all four text fields. fromJson gathers each key into a
 * nullable local and skips unknown keys. It builds the model only after endObject, so all six keys
 * must be present and non-null. toJson writes the keys in declaration order.
 */
package com.sylatix.smartdata.api.transactions.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal
import java.time.LocalDate

public class AuthorizationApiModelJsonAdapter(moshi: Moshi) : JsonAdapter<AuthorizationApiModel>() {
  /**
   * Positions in this list are the indices selectName returns, so branches 0 to 5 in fromJson
   * depend on this order, and reordering one side alone puts values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("authorizationGuid", "amount",
      "currencyCode", "accountLastFour", "merchantName", "authorizationDate")

  /**
   * This one adapter decodes authorizationGuid, currencyCode, accountLastFour and merchantName;
   * the field name passed in only labels error messages.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "authorizationGuid")

  /**
   * BigDecimal and LocalDate are platform types, so the Moshi passed in needs adapters registered
   * for them, or construction fails here.
   */
  private val bigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter<BigDecimal?>(BigDecimal::class.java,
      emptySet(), "amount")

  private val localDateAdapter: JsonAdapter<LocalDate?> = moshi.adapter<LocalDate?>(LocalDate::class.java,
      emptySet(), "authorizationDate")

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("AuthorizationApiModel").append(')') }

  public override fun fromJson(reader: JsonReader): AuthorizationApiModel {
    var authorizationGuid1: String? = null
    var amount1: BigDecimal? = null
    var currencyCode1: String? = null
    var accountLastFour1: String? = null
    var merchantName1: String? = null
    var authorizationDate1: LocalDate? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example, {"amount": null} throws unexpectedNull right away, while a repeated key
      // simply overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> authorizationGuid1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authorizationGuid",
            "authorizationGuid", reader)
        1 -> amount1 = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
            "amount", reader)
        2 -> currencyCode1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currencyCode",
            "currencyCode", reader)
        3 -> accountLastFour1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountLastFour",
            "accountLastFour", reader)
        4 -> merchantName1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("merchantName",
            "merchantName", reader)
        5 -> authorizationDate1 = localDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authorizationDate",
            "authorizationDate", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the name and then the value drops an unknown key together with its whole
          // value, nested objects included, so the reader stays aligned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are detected only here, once the whole object has been read; the first absent
    // field in argument order is the one reported in the error.
    return AuthorizationApiModel(
        authorizationGuid = authorizationGuid1 ?: throw Util.missingProperty("authorizationGuid",
            "authorizationGuid", reader),
        amount = amount1 ?: throw Util.missingProperty("amount", "amount", reader),
        currencyCode = currencyCode1 ?: throw Util.missingProperty("currencyCode", "currencyCode",
            reader),
        accountLastFour = accountLastFour1 ?: throw Util.missingProperty("accountLastFour",
            "accountLastFour", reader),
        merchantName = merchantName1 ?: throw Util.missingProperty("merchantName", "merchantName",
            reader),
        authorizationDate = authorizationDate1 ?: throw Util.missingProperty("authorizationDate",
            "authorizationDate", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AuthorizationApiModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each value is written through the same adapter that decodes it, so BigDecimal and LocalDate
    // are encoded by whichever adapters the Moshi instance registered.
    writer.beginObject()
    writer.name("authorizationGuid")
    stringAdapter.toJson(writer, value_.authorizationGuid)
    writer.name("amount")
    bigDecimalAdapter.toJson(writer, value_.amount)
    writer.name("currencyCode")
    stringAdapter.toJson(writer, value_.currencyCode)
    writer.name("accountLastFour")
    stringAdapter.toJson(writer, value_.accountLastFour)
    writer.name("merchantName")
    stringAdapter.toJson(writer, value_.merchantName)
    writer.name("authorizationDate")
    localDateAdapter.toJson(writer, value_.authorizationDate)
    writer.endObject()
  }
}
