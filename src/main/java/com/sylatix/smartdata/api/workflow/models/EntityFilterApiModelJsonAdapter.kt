/*
 * Reads and writes EntityFilterApiModel as a JSON object holding one type field, using Moshi's
 * nullable String adapter. Other names are skipped along with their values. The model is built
 * through Kotlin's default-arguments constructor, cached after one reflective lookup.
 */
package com.sylatix.smartdata.api.workflow.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ADVICE: generated code
 */
class EntityFilterApiModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EntityFilterApiModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "type")

  @Volatile
  private var constructorRef: Constructor<EntityFilterApiModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(EntityFilterApiModel)"

  override fun fromJson(reader: JsonReader): EntityFilterApiModel {
    var type: String? = null
    // Starts with all bits set; reading type clears bit 0 and leaves -2, so the constructor takes
    // the parsed value instead of the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, nested objects and arrays included, so the loop
          // resumes at the next name.
          reader.skipValue()
        }
        0 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<EntityFilterApiModel> = this.constructorRef ?:
        EntityFilterApiModel::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    return localConstructor.newInstance(
        type,
        mask0,
        null
    )
  }

  /**
   * Writes the type name and hands its value, null included, to the String adapter.
   */
  override fun toJson(writer: JsonWriter, value: EntityFilterApiModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
