/*
 * Converts RolesPageApiModel to and from JSON objects using Moshi's streaming JsonReader and
 * JsonWriter. fromJson matches each key against the options table and decodes values through
 * String and List adapters built once in the constructor. It skips unknown keys and builds the
 * model only after the closing brace. toJson writes the two keys in a fixed order and rejects a
 * null model.
 */
package com.sylatix.smartdata.api.roles.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class RolesPageApiModelJsonAdapter(moshi: Moshi) : JsonAdapter<RolesPageApiModel>() {
  /**
   * The position of each name here is the index that selectName returns, so activeRoleGuid is 0
   * and roles is 1, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("activeRoleGuid", "roles")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "activeRoleGuid")

  private val listOfRoleApiModelAdapter: JsonAdapter<List<RoleApiModel>?> =
      moshi.adapter<List<RoleApiModel>?>(Types.newParameterizedType(List::class.java,
      RoleApiModel::class.java), emptySet(), "roles")

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("RolesPageApiModel").append(')') }

  public override fun fromJson(reader: JsonReader): RolesPageApiModel {
    var activeRoleGuid1: String? = null
    var roles1: List<RoleApiModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A JSON null for either key throws at once, and a key that appears twice keeps the last
      // value read.
      when (reader.selectName(options)) {
        0 -> activeRoleGuid1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activeRoleGuid",
            "activeRoleGuid", reader)
        1 -> roles1 = listOfRoleApiModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roles",
            "roles", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key missing from the object leaves its local null, so building the model throws a
    // missing-property error that names that key.
    return RolesPageApiModel(
        activeRoleGuid = activeRoleGuid1 ?: throw Util.missingProperty("activeRoleGuid",
            "activeRoleGuid", reader),
        roles = roles1 ?: throw Util.missingProperty("roles", "roles", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RolesPageApiModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("activeRoleGuid")
    stringAdapter.toJson(writer, value_.activeRoleGuid)
    writer.name("roles")
    listOfRoleApiModelAdapter.toJson(writer, value_.roles)
    writer.endObject()
  }
}
