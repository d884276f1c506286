/*
 * Converts CopySpecificationApiModel to and from a JSON object whose only known field is the
 * string "sourceFileGuid". fromJson scans every member, keeps that one and skips the rest, then
 * requires that the field was seen. toJson writes it back as a one-field object.
 */
package com.sylatix.smartdata.api.files.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CopySpecificationApiModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<CopySpecificationApiModel>() {
  /**
   * selectName returns 0 for "sourceFileGuid" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sourceFileGuid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "sourceFileGuid")

  public override fun fromJson(reader: JsonReader): CopySpecificationApiModel {
    var sourceFileGuid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          sourceFileGuid = stringAdapter.fromJson(reader)
          if (sourceFileGuid == null) {
            // A JSON null here fails at once instead of being treated as missing.
            throw Util.unexpectedNull("sourceFileGuid", "sourceFileGuid", reader)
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
    // Example: {} or {"other":1} reaches this point with sourceFileGuid null and throws
    // missingProperty.
    var result = CopySpecificationApiModel(
        sourceFileGuid = sourceFileGuid
            ?: throw Util.missingProperty("sourceFileGuid", "sourceFileGuid", reader)
    )
    return result
  }

  public override fun toJson(writer: JsonWriter, value: CopySpecificationApiModel?) {
    // The parameter is nullable only through the JsonAdapter signature; writing null needs the
    // nullSafe() wrapper.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sourceFileGuid")
    stringAdapter.toJson(writer, value.sourceFileGuid)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(CopySpecificationApiModel)"
}
