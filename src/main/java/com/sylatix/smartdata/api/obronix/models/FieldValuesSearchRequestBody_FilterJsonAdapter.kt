/*
 * Reads and writes Filter as a two-key JSON object, using one non-null String adapter for both
 * values. On read, both keys are required: a missing key or an explicit null throws. Unknown keys
 * are skipped. For example, {"field":"parentFieldValueGuid","text":"g1"} decodes to the filter
 * that givenParentValueGuid("g1") adds.
 */
package com.sylatix.smartdata.api.obronix.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FieldValuesSearchRequestBody_FilterJsonAdapter(moshi: Moshi) :
    JsonAdapter<FieldValuesSearchRequestBody.Filter>() {
  private val options: JsonReader.Options = JsonReader.Options.of("field", "text")

  /**
   * One adapter serves both properties; the "field" label only affects error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "field")

  override fun fromJson(reader: JsonReader): FieldValuesSearchRequestBody.Filter {
    // Each local stays null until its key is read, which is how a missing key is detected later.
    var field_: String? = null
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key repeats, the later value overwrites the earlier one.
        0 -> field_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("field_", "field", reader)
        1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in order, so if both keys are missing, field is the one reported.
    return FieldValuesSearchRequestBody.Filter(
        field = field_ ?: throw Util.missingProperty("field_", "field", reader),
        text = text ?: throw Util.missingProperty("text", "text", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: FieldValuesSearchRequestBody.Filter?) {
    // Nullable values must go through nullSafe() instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("field")
    stringAdapter.toJson(writer, value.field)
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.endObject()
  }

  override fun toString(): String = buildString(57) {
    append("GeneratedJsonAdapter(").append("FieldValuesSearchRequestBody.Filter").append(')')
  }
}
