/*
 * Reads and writes IxmeVelResponseApiModel as a JSON object with four required array keys. The
 * three guid arrays share one List<String> adapter, while requireAttentionTransactions uses a
 * List<Any> adapter. That means its elements come back as whatever plain values Moshi produces for
 * untyped JSON, such as maps, strings or numbers. Reading fills four nullable locals in any key
 * order, skips unknown keys, and builds the model only after the object ends. It throws for the
 * first absent key. Writing emits the keys in declaration order.
 */
package com.sylatix.smartdata.api.transactions.models

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IxmeVelResponseApiModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IxmeVelResponseApiModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("succeededGuids",
      "retryableGuids", "nonretryableGuids", "requireAttentionTransactions")

  /**
   * This adapter is registered under the succeededGuids name but is reused for the retryable and
   * nonretryable arrays too.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "succeededGuids")

  /**
   * Elements map to untyped JSON values. For instance, a JSON number element becomes a Double.
   */
  private val listOfAnyAdapter: JsonAdapter<List<Any>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(),
          "requireAttentionTransactions")

  override fun fromJson(reader: JsonReader): IxmeVelResponseApiModel {
    var succeededGuids: List<String>? = null
    var retryableGuids: List<String>? = null
    var nonretryableGuids: List<String>? = null
    var requireAttentionTransactions: List<Any>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes follow the options list: 0 is succeededGuids, 1 retryableGuids, 2
      // nonretryableGuids and 3 requireAttentionTransactions. A JSON null for any of them throws
      // here.
      when (reader.selectName(options)) {
        0 -> succeededGuids = listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("succeededGuids", "succeededGuids", reader)
        1 -> retryableGuids = listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("retryableGuids", "retryableGuids", reader)
        2 -> nonretryableGuids = listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("nonretryableGuids", "nonretryableGuids", reader)
        3 -> requireAttentionTransactions = listOfAnyAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("requireAttentionTransactions", "requireAttentionTransactions",
                reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing-property checks run in argument order, so when both retryableGuids and
    // nonretryableGuids are absent, the error names retryableGuids.
    return IxmeVelResponseApiModel(
        succeededGuids = succeededGuids ?: throw Util.missingProperty("succeededGuids",
            "succeededGuids", reader),
        retryableGuids = retryableGuids ?: throw Util.missingProperty("retryableGuids",
            "retryableGuids", reader),
        nonretryableGuids = nonretryableGuids ?: throw Util.missingProperty("nonretryableGuids",
            "nonretryableGuids", reader),
        requireAttentionTransactions = requireAttentionTransactions ?: throw
            Util.missingProperty("requireAttentionTransactions", "requireAttentionTransactions", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: IxmeVelResponseApiModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("succeededGuids")
    listOfStringAdapter.toJson(writer, value.succeededGuids)
    writer.name("retryableGuids")
    listOfStringAdapter.toJson(writer, value.retryableGuids)
    writer.name("nonretryableGuids")
    listOfStringAdapter.toJson(writer, value.nonretryableGuids)
    writer.name("requireAttentionTransactions")
    listOfAnyAdapter.toJson(writer, value.requireAttentionTransactions)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("IxmeVelResponseApiModel").append(')') }
}
