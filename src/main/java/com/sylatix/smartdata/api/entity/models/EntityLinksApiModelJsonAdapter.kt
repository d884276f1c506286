/*
 * Reads and writes an entity's "_links" object as EntityLinksApiModel through Moshi's streaming
 * API. All three properties share one LinkDetailApiModel adapter. fromJson collects them by name
 * in any order and builds the model once the object ends, and toJson emits them as self, parent,
 * corporate.
 */
package com.sylatix.smartdata.api.entity.models

import com.sylatix.smartdata.api.models.LinkDetailApiModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EntityLinksApiModelJsonAdapter(moshi: Moshi) : JsonAdapter<EntityLinksApiModel>() {
  /**
   * The position of each name here is what selectName returns, and it must match the when branches
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("self", "parent", "corporate")

  private val nullableLinkDetailApiModelAdapter: JsonAdapter<LinkDetailApiModel?> =
      moshi.adapter(LinkDetailApiModel::class.java, emptySet(), "self")

  override fun toString(): String = "GeneratedJsonAdapter(EntityLinksApiModel)"

  override fun fromJson(reader: JsonReader): EntityLinksApiModel {
    var self: LinkDetailApiModel? = null
    var parent: LinkDetailApiModel? = null
    var corporate: LinkDetailApiModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unmatched names return -1 and are skipped together with their values, so extra link kinds
      // are dropped. A missing name leaves null, and a repeated name keeps the last value.
      when (reader.selectName(options)) {
        0 -> self = nullableLinkDetailApiModelAdapter.fromJson(reader)
        1 -> parent = nullableLinkDetailApiModelAdapter.fromJson(reader)
        2 -> corporate = nullableLinkDetailApiModelAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EntityLinksApiModel(
        self = self,
        parent = parent,
        corporate = corporate
    )
  }

  override fun toJson(writer: JsonWriter, value: EntityLinksApiModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("self")
    nullableLinkDetailApiModelAdapter.toJson(writer, value.self)
    writer.name("parent")
    nullableLinkDetailApiModelAdapter.toJson(writer, value.parent)
    writer.name("corporate")
    nullableLinkDetailApiModelAdapter.toJson(writer, value.corporate)
    writer.endObject()
  }
}
