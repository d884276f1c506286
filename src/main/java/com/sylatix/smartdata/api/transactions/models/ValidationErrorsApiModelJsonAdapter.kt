/*
 * Converts ValidationErrorsApiModel to and from a JSON object with the keys transactionGuid and
 * violations. fromJson gathers both into local nullables while it scans the object, skips unknown
 * keys, and builds the model only after endObject. A key that is missing or JSON null raises a
 * JsonDataException through Moshi's Util helpers.
 */
package com.sylatix.smartdata.api.transactions.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
public class ValidationErrorsApiModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ValidationErrorsApiModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("transactionGuid", "violations")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "transactionGuid")

  /**
   * Violations are untyped, so each element goes through Moshi's generic Object adapter and
   * arrives as maps, lists, strings, Double numbers or booleans.
   */
  private val listOfAnyAdapter: JsonAdapter<List<Any>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, Any::class.java), emptySet(), "violations")

  public override fun toJson(writer: JsonWriter, value_: ValidationErrorsApiModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("transactionGuid")
    stringAdapter.toJson(writer, value_.transactionGuid)
    writer.name("violations")
    // Each element is written according to the adapter Moshi resolves for its runtime type.
    listOfAnyAdapter.toJson(writer, value_.violations)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): ValidationErrorsApiModel {
    var transactionGuid: String? = null
    var violations: List<Any>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> transactionGuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transactionGuid", "transactionGuid", reader)
        1 -> violations = listOfAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("violations", "violations", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The null checks run after the loop, so the error reports a key that never appeared, along
    // with the reader's path.
    return ValidationErrorsApiModel(
      transactionGuid = transactionGuid ?: throw Util.missingProperty("transactionGuid", "transactionGuid", reader),
      violations = violations ?: throw Util.missingProperty("violations", "violations", reader)
    )
  }

  public override fun toString(): String = "GeneratedJsonAdapter(ValidationErrorsApiModel)"
}
