/*
 * Converts JSON objects to and from BulkEditRequestApiModel, whose three properties are all
 * required and non-null. fromJson reads keys in any order and fails at once when a known key holds
 * JSON null. After the object closes it fails if any key never appeared, then calls the model's
 * constructor directly. No defaults constructor or mask is needed, because no parameter has a
 * default. toJson writes the three keys in a fixed order.
 */
package com.sylatix.smartdata.api.transactions.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BulkEditRequestApiModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BulkEditRequestApiModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("accountGuid", "transactionGuids", "businessJustification")

  /**
   * Non-null String adapter shared by accountGuid and businessJustification.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accountGuid")

  /**
   * Adapter for a List<String> built with Types.newParameterizedType so Moshi knows the element
   * type.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "transactionGuids")

  override fun fromJson(reader: JsonReader): BulkEditRequestApiModel {
    var accountGuid: String? = null
    var transactionGuids: List<String>? = null
    var businessJustification: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          accountGuid = stringAdapter.fromJson(reader)
          // An explicit null fails here with the field name; a repeated key overwrites the earlier
          // value.
          if (accountGuid == null) {
            throw Util.unexpectedNull("accountGuid", "accountGuid", reader)
          }
        }
        1 -> {
          transactionGuids = listOfStringAdapter.fromJson(reader)
          // Null checks apply to the list itself; the element adapter handles the strings inside
          // it.
          if (transactionGuids == null) {
            throw Util.unexpectedNull("transactionGuids", "transactionGuids", reader)
          }
        }
        2 -> {
          businessJustification = stringAdapter.fromJson(reader)
          if (businessJustification == null) {
            throw Util.unexpectedNull("businessJustification", "businessJustification", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are only detected here, after the whole object is read, so a missing field
    // reports missingProperty rather than unexpectedNull.
    return BulkEditRequestApiModel(
      accountGuid = accountGuid ?: throw Util.missingProperty("accountGuid", "accountGuid", reader),
      transactionGuids = transactionGuids ?: throw Util.missingProperty("transactionGuids", "transactionGuids", reader),
      businessJustification = businessJustification ?: throw Util.missingProperty("businessJustification", "businessJustification", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value: BulkEditRequestApiModel?) {
    // A null model throws instead of producing JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accountGuid")
    stringAdapter.toJson(writer, value.accountGuid)
    writer.name("transactionGuids")
    listOfStringAdapter.toJson(writer, value.transactionGuids)
    writer.name("businessJustification")
    stringAdapter.toJson(writer, value.businessJustification)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(BulkEditRequestApiModel)"
}
