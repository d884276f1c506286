/*
 * Reads and writes Pagination as {"offset": n, "limit": n}, using one shared Int adapter. Both
 * keys are required and non-null, so a missing key or an explicit null throws during decoding.
 * Unknown keys are skipped. Writing emits offset and then limit.
 */
package com.sylatix.smartdata.api.obronix.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FieldValuesSearchRequestBody_PaginationJsonAdapter(moshi: Moshi) :
    JsonAdapter<FieldValuesSearchRequestBody.Pagination>() {
  private val options: JsonReader.Options = JsonReader.Options.of("offset", "limit")

  /**
   * Moshi's Int adapter rejects numbers that are not integers or do not fit in an Int.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "offset")

  override fun fromJson(reader: JsonReader): FieldValuesSearchRequestBody.Pagination {
    // Boxed Int? values tell a missing key apart from 0: {"offset":0,"limit":20} decodes, while
    // {"limit":20} throws.
    var offset: Int? = null
    var limit: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key repeats, the last value read wins.
        0 -> offset = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offset", "offset", reader)
        1 -> limit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit", "limit", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Offset is checked first, so it is the one reported when both keys are missing.
    return FieldValuesSearchRequestBody.Pagination(
        offset = offset ?: throw Util.missingProperty("offset", "offset", reader),
        limit = limit ?: throw Util.missingProperty("limit", "limit", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: FieldValuesSearchRequestBody.Pagination?) {
    // Nullable values must go through nullSafe() instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("offset")
    intAdapter.toJson(writer, value.offset)
    writer.name("limit")
    intAdapter.toJson(writer, value.limit)
    writer.endObject()
  }

  override fun toString(): String = buildString(61) {
    append("GeneratedJsonAdapter(").append("FieldValuesSearchRequestBody.Pagination").append(')')
  }
}
