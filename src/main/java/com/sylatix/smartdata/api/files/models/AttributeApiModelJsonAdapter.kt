/*
 * Converts AttributeApiModel to and from a JSON object with the string fields "key" and "value".
 * fromJson reads the fields in any order into nullable locals and skips unknown names. It builds
 * the model only after the object closes, so both fields must be present and non-null. toJson
 * writes both fields in a fixed order and rejects a null model.
 */
package com.sylatix.smartdata.api.files.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AttributeApiModelJsonAdapter(moshi: Moshi) : JsonAdapter<AttributeApiModel>() {
  /**
   * The order here sets selectName's results: 0 for "key", 1 for "value", -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

  /**
   * One String adapter serves both fields; "key" is only the field name used for lookup errors.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "key")

  public override fun fromJson(reader: JsonReader): AttributeApiModel {
    var key: String? = null
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          key = stringAdapter.fromJson(reader)
          if (key == null) {
            // An explicit JSON null fails at once, before any later member is read.
            throw Util.unexpectedNull("key", "key", reader)
          }
        }
        1 -> {
          value = stringAdapter.fromJson(reader)
          if (value == null) {
            throw Util.unexpectedNull("value_", "value", reader)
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
    // A field that never appeared is still null here and raises missingProperty, e.g. {"key":"a"}
    // fails on value; a repeated name keeps its last value.
    var result = AttributeApiModel(
        key = key
            ?: throw Util.missingProperty("key", "key", reader),
        value = value
            ?: throw Util.missingProperty("value_", "value", reader)
    )
    return result
  }

  public override fun toJson(writer: JsonWriter, value: AttributeApiModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value.key)
    writer.name("value")
    stringAdapter.toJson(writer, value.value)
    writer.endObject()
  }
  
  public override fun toString(): String = "GeneratedJsonAdapter(AttributeApiModel)"
}
