/*
 * Reads and writes StatusApiModel as a JSON object with one "status" key, skipping any other keys
 * on read. Whether the key was present is tracked in bit 0 of a mask. The mask goes to the
 * default-argument constructor, which is cached after its first lookup.
 */
package com.sylatix.smartdata.api.obronix.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StatusApiModelJsonAdapter(moshi: Moshi) : JsonAdapter<StatusApiModel>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
      "status")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  @Volatile
  private var constructorRef: Constructor<StatusApiModel>? = null

  override fun fromJson(reader: JsonReader): StatusApiModel {
    var result0: String? = null
    // Stays -1 if "status" is absent, so the default applies; reading the key, even as null,
    // leaves -2.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // status
          result0 = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<StatusApiModel> = this.constructorRef ?:
        StatusApiModel::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(result0, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: StatusApiModel?) {
    // Null input throws; use nullSafe() for nullable values.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    this.nullableStringAdapter.toJson(writer, value.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("StatusApiModel").append(')') }
}
