/*
 * Reads and writes GuidAndStatusApiModel as a JSON object with guid and status keys, and one
 * String adapter serves both. Reading loops over the object's keys and skips unknown ones. It
 * fails if either key holds null or is missing entirely, and a repeated key keeps its last value.
 * Writing rejects a null model and emits both keys in a fixed order.
 */
package com.sylatix.smartdata.api.transactions.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GuidAndStatusApiModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GuidAndStatusApiModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("guid", "status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "guid")

  override fun fromJson(reader: JsonReader): GuidAndStatusApiModel {
    var guid: String? = null
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // selectName returns each key's index in options, so 0 is guid and 1 is status. A JSON
        // null here throws at once rather than waiting for the missing-property check.
        0 -> guid = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("guid", "guid", reader)
        1 -> status = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("status", "status", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GuidAndStatusApiModel(
        guid = guid ?: throw Util.missingProperty("guid", "guid", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GuidAndStatusApiModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("guid")
    stringAdapter.toJson(writer, value.guid)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("GuidAndStatusApiModel").append(')') }
}
