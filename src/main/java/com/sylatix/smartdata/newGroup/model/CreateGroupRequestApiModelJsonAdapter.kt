/*
 * Converts CreateGroupRequestApiModel to and from a JSON object with three string fields, name,
 * description and imageKey, all read and written through one shared String adapter. fromJson
 * matches keys against a precomputed options table and skips unknown keys. It fails on an explicit
 * null or a missing field. toJson delegates to writeModel, which rejects a null model.
 */
package com.sylatix.smartdata.newGroup.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CreateGroupRequestApiModelJsonAdapter(moshi: Moshi) :
  JsonAdapter<CreateGroupRequestApiModel>()  {
  /**
   * The order here sets the selectName results 0, 1 and 2 handled in fromJson, so reordering these
   * names would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "description", "imageKey")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,  emptySet(), "name")
  override fun fromJson(reader: JsonReader): CreateGroupRequestApiModel {
    var name: String? = null
    var description: String? = null
    var imageKey: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not in options, for example an extra "color" key, and
      // that branch discards both the key and its value.
      when (reader.selectName(options)) {
        0 -> {
          // A key that is present with a JSON null fails here, separately from the missing-key
          // error raised after the loop.
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        1 -> {
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
        }
        2 -> {
          imageKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageKey", "imageKey", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object leaves its local still null, and that null throws
    // missingProperty here.
    return CreateGroupRequestApiModel(
      name = name ?: throw Util.missingProperty("name", "name", reader),
      description = description ?: throw Util.missingProperty("description", "description", reader),
      imageKey = imageKey ?: throw Util.missingProperty("imageKey", "imageKey", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CreateGroupRequestApiModel?) {
    writeModel(writer, value_)
  }

  public fun writeModel(writer: JsonWriter, `value`: CreateGroupRequestApiModel?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, `value`.name)
    writer.name("description")
    stringAdapter.toJson(writer, `value`.description)
    writer.name("imageKey")
    stringAdapter.toJson(writer, `value`.imageKey)
    writer.endObject()
  }

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("CreateGroupRequestApiModel").append(')')
  }
}
