/*
 * Reads and writes IxmeVelRequestApiModel as a JSON object whose only known key, transactions,
 * holds an array of guid and status objects. Each element is converted by the adapter Moshi
 * supplies for GuidAndStatusApiModel, so its null and missing-key checks apply per element.
 * Reading skips unknown keys and throws if transactions is null or absent. An empty array is
 * accepted as an empty list.
 */
package com.sylatix.smartdata.api.transactions.models

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IxmeVelRequestApiModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IxmeVelRequestApiModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("transactions")

  /**
   * Types.newParameterizedType keeps the element type, which a raw List class would lose, so Moshi
   * can choose the element adapter.
   */
  private val listOfGuidAndStatusApiModelAdapter:
      JsonAdapter<List<GuidAndStatusApiModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          GuidAndStatusApiModel::class.java), emptySet(), "transactions")

  override fun fromJson(reader: JsonReader): IxmeVelRequestApiModel {
    var transactions: List<GuidAndStatusApiModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> transactions = listOfGuidAndStatusApiModelAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("transactions", "transactions", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return IxmeVelRequestApiModel(
        transactions = transactions ?: throw Util.missingProperty("transactions", "transactions",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: IxmeVelRequestApiModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("transactions")
    listOfGuidAndStatusApiModelAdapter.toJson(writer, value.transactions)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("IxmeVelRequestApiModel").append(')') }
}
