/*
 * Reads and writes RoleTypeApiModel as a JSON object with one required string, "roleType".
 * fromJson loops over the object's names, keeping the "roleType" value and skipping any other, and
 * throws if that value is null or never seen. toJson writes only that field.
 */
package com.sylatix.smartdata.api.roles.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RoleTypeApiModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RoleTypeApiModel>() {
  /**
   * Index 0 of this table is the 0 branch in fromJson, and a name not listed gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("roleType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "roleType")

  public override fun toString(): String = "GeneratedJsonAdapter(RoleTypeApiModel)"

  public override fun fromJson(reader: JsonReader): RoleTypeApiModel {
    var roleType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> roleType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roleType",
            "roleType", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The missing-property check runs only after endObject, so the whole object is consumed before
    // an absent roleType is reported.
    reader.endObject()
    return RoleTypeApiModel(
        roleType = roleType ?: throw Util.missingProperty("roleType", "roleType", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RoleTypeApiModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("roleType")
    stringAdapter.toJson(writer, value_.roleType)
    writer.endObject()
  }
}
