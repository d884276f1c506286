/*
 * Converts between JSON objects and FieldValuesSearchRequestBody.Sort values. fromJson reads the
 * "field" and "order" string members in any order, skips names it does not know, and throws when
 * either member is null or absent. toJson writes both members in a fixed order. One shared String
 * adapter handles both members.
 */
package com.sylatix.smartdata.api.obronix.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class FieldValuesSearchRequestBody_SortJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FieldValuesSearchRequestBody.Sort>() {
  private val options: JsonReader.Options = JsonReader.Options.of("field", "order")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "field")

  override fun fromJson(reader: JsonReader): FieldValuesSearchRequestBody.Sort {
    var field_: String? = null
    var order: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the member's index in options (0 for "field", 1 for "order"), or -1 for
      // any other name.
      when (reader.selectName(options)) {
        // A JSON null throws here at once, so the missing-property check below only fires when the
        // key never appears.
        0 -> field_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("field_",
            "field", reader)
        1 -> order = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run only after the whole object has been consumed, so a duplicate key simply
    // overwrites the earlier value.
    return FieldValuesSearchRequestBody.Sort(
        field = field_ ?: throw Util.missingProperty("field_", "field", reader),
        order = order ?: throw Util.missingProperty("order", "order", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FieldValuesSearchRequestBody.Sort?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("field")
    stringAdapter.toJson(writer, value_.field)
    writer.name("order")
    stringAdapter.toJson(writer, value_.order)
    writer.endObject()
  }

  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("FieldValuesSearchRequestBody.Sort")
          .append(')')
    }
}
