/*
 * Converts entity JSON objects to EntityApiModel and back using Moshi's streaming reader and
 * writer. The options table and the two nested adapters are built once per adapter instance.
 * fromJson takes the object's names in any order, holds each value in a local variable and builds
 * the model at the end. toJson writes every property in a fixed order, and "_links" is the only
 * JSON name that differs from its property name.
 */
package com.sylatix.smartdata.api.entity.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EntityApiModelJsonAdapter(moshi: Moshi) : JsonAdapter<EntityApiModel>() {
  /**
   * The position of each name in this list is the index selectName returns, so the when branches
   * in fromJson must keep the same order; any name not in the list yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("entityGuid", "parentGuid",
      "name", "entityType", "status", "accountLastFour", "corpNumber", "issuerNumber", "ica",
      "_links")

  /**
   * A single string adapter is shared by all nine string properties and is requested under the
   * first property's name.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "entityGuid")

  private val nullableEntityLinksApiModelAdapter: JsonAdapter<EntityLinksApiModel?> =
      moshi.adapter(EntityLinksApiModel::class.java, emptySet(), "links")

  override fun toString(): String = "GeneratedJsonAdapter(EntityApiModel)"

  override fun fromJson(reader: JsonReader): EntityApiModel {
    var entityGuid: String? = null
    var parentGuid: String? = null
    var name: String? = null
    var entityType: String? = null
    var status: String? = null
    var accountLastFour: String? = null
    var corpNumber: String? = null
    var issuerNumber: String? = null
    var ica: String? = null
    var links: EntityLinksApiModel? = null
    // The reader must be positioned at an object; a JSON null or any other token here makes
    // beginObject throw instead of returning null.
    reader.beginObject()
    while (reader.hasNext()) {
      // A key repeated in the input overwrites the earlier value, and a key absent from the input
      // leaves its property null, matching the model's defaults.
      when (reader.selectName(options)) {
        0 -> entityGuid = nullableStringAdapter.fromJson(reader)
        1 -> parentGuid = nullableStringAdapter.fromJson(reader)
        2 -> name = nullableStringAdapter.fromJson(reader)
        3 -> entityType = nullableStringAdapter.fromJson(reader)
        4 -> status = nullableStringAdapter.fromJson(reader)
        5 -> accountLastFour = nullableStringAdapter.fromJson(reader)
        6 -> corpNumber = nullableStringAdapter.fromJson(reader)
        7 -> issuerNumber = nullableStringAdapter.fromJson(reader)
        8 -> ica = nullableStringAdapter.fromJson(reader)
        9 -> links = nullableEntityLinksApiModelAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EntityApiModel(
        entityGuid = entityGuid,
        parentGuid = parentGuid,
        name = name,
        entityType = entityType,
        status = status,
        accountLastFour = accountLastFour,
        corpNumber = corpNumber,
        issuerNumber = issuerNumber,
        ica = ica,
        links = links
    )
  }

  override fun toJson(writer: JsonWriter, value: EntityApiModel?) {
    // Only a null model is rejected; null properties inside a model are still passed to the nested
    // adapters, and whether they appear in the output depends on the writer's serializeNulls
    // setting.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entityGuid")
    nullableStringAdapter.toJson(writer, value.entityGuid)
    writer.name("parentGuid")
    nullableStringAdapter.toJson(writer, value.parentGuid)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("entityType")
    nullableStringAdapter.toJson(writer, value.entityType)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    writer.name("accountLastFour")
    nullableStringAdapter.toJson(writer, value.accountLastFour)
    writer.name("corpNumber")
    nullableStringAdapter.toJson(writer, value.corpNumber)
    writer.name("issuerNumber")
    nullableStringAdapter.toJson(writer, value.issuerNumber)
    writer.name("ica")
    nullableStringAdapter.toJson(writer, value.ica)
    writer.name("_links")
    nullableEntityLinksApiModelAdapter.toJson(writer, value.links)
    writer.endObject()
  }
}
