/*
 * Converts SwitchRoleMapping to and from a JSON object whose only field is the required string
 * "roleGuid". On reading, unknown names are skipped, while a null or missing roleGuid throws; on
 * writing, a null mapping is rejected.
 */
package com.sylatix.smartdata.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class SwitchRoleMappingJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SwitchRoleMapping>() {
  private val options: JsonReader.Options = JsonReader.Options.of("roleGuid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "roleGuid")

  public override fun fromJson(reader: JsonReader): SwitchRoleMapping {
    var roleGuid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for "roleGuid" and -1 for any other name.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null throws; if the key repeats, the last value wins.
          roleGuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roleGuid",
              "roleGuid", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // {"roleGuid":"x","extra":1} yields SwitchRoleMapping("x"), while {"extra":1} throws here.
    return SwitchRoleMapping(
        roleGuid ?: throw Util.missingProperty("roleGuid", "roleGuid", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: SwitchRoleMapping?) {
    // Null is refused here; callers wrap the adapter with nullSafe() to write nulls.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("roleGuid")
    stringAdapter.toJson(writer, value.roleGuid)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(SwitchRoleMapping)"
}
