/*
 * Converts AttributeApiModel to and from JSON with Moshi, and both fields share one nullable
 * String adapter. fromJson clears a bit in mask0 for each field it reads and passes the mask to
 * Kotlin's default-arguments constructor. That constructor is looked up by reflection once and
 * then cached. toJson writes key before value.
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
class AttributeApiModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AttributeApiModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

  /**
   * Serves both key and value, since both are nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "key")

  @Volatile
  private var constructorRef: Constructor<AttributeApiModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(AttributeApiModel)"

  override fun fromJson(reader: JsonReader): AttributeApiModel {
    var key: String? = null
    var value: String? = null
    // For {"value":"x"} only bit 1 is cleared, giving -3, so key takes its default of null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated name is read again and the later value wins; its bit is already clear.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          key = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          value = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<AttributeApiModel> = this.constructorRef ?:
        AttributeApiModel::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        key,
        value,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: AttributeApiModel?) {
    // A null model is rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    nullableStringAdapter.toJson(writer, value.key)
    writer.name("value")
    nullableStringAdapter.toJson(writer, value.value)
    writer.endObject()
  }
}
