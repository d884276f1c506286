/*
 * Reads and writes RoleGuidApiModel as a JSON object holding one required string, "roleGuid".
 * fromJson ignores any other fields and fails if roleGuid is null or missing. toJson rejects a
 * null model and writes just that one field.
 */
package com.sylatix.smartdata.api.roles.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RoleGuidApiModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RoleGuidApiModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("roleGuid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "roleGuid")

  public override fun toString(): String = "GeneratedJsonAdapter(RoleGuidApiModel)"

  public override fun fromJson(reader: JsonReader): RoleGuidApiModel {
    var roleGuid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A later duplicate "roleGuid" overwrites an earlier one, and a JSON null throws here
        // rather than at the missing-property check.
        0 -> roleGuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roleGuid",
            "roleGuid", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RoleGuidApiModel(
        roleGuid = roleGuid ?: throw Util.missingProperty("roleGuid", "roleGuid", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RoleGuidApiModel?) {
    // Writing a nullable model needs the nullSafe() wrapper, which handles null before this
    // adapter runs.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("roleGuid")
    stringAdapter.toJson(writer, value_.roleGuid)
    writer.endObject()
  }
}
