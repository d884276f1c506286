/*
 * Converts between a JSON object with keys op, path and value and
 * ModifyGroupRequestApiModel.StringValue, using one shared String adapter for all three fields.
 * Writing always emits all three keys in this fixed order. Reading demands all three keys as
 * non-null strings and throws otherwise.
 */
package com.sylatix.smartdata.api.groups.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ModifyGroupRequestApiModel_StringValueJsonAdapter(moshi: Moshi) :
    JsonAdapter<ModifyGroupRequestApiModel.StringValue>() {

  /**
   * selectName returns 0, 1 or 2 following this order, and the when branches in fromJson depend on
   * it, so the names and the branches must be reordered together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("op", "path", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "operation")

  override fun toJson(writer: JsonWriter, value: ModifyGroupRequestApiModel.StringValue?) {
    // A null model is refused instead of being written as JSON null; a caller that needs null
    // output has to wrap the adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("op")
    stringAdapter.toJson(writer, value.operation)
    writer.name("path")
    stringAdapter.toJson(writer, value.path)
    writer.name("value")
    stringAdapter.toJson(writer, value.value)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ModifyGroupRequestApiModel.StringValue {
    // Each holder stays null until its key is read, and a repeated key simply overwrites the
    // earlier value.
    var operationspecified: String? = null
    var pathspecified: String? = null
    var valuespecified: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once, with an error naming both the Kotlin property
        // and the JSON key.
        0 -> operationspecified = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("operation", "op", reader)
        1 -> pathspecified = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("path", "path", reader)
        2 -> valuespecified = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("value__", "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key is only detected here, after the whole object has been consumed. For example,
    // {"op":"add","path":"x"} throws missingProperty for value.
    val result = ModifyGroupRequestApiModel.StringValue(
            operation = operationspecified ?: throw Util.missingProperty("operation", "op", reader),
            path = pathspecified ?: throw Util.missingProperty("path", "path", reader),
            value = valuespecified ?: throw Util.missingProperty("value__", "value", reader)
        )
    return result
  }

  override fun toString(): String = StringBuilder(60).append("GeneratedJsonAdapter(").append("ModifyGroupRequestApiModel.StringValue").append(')').toString()
}
