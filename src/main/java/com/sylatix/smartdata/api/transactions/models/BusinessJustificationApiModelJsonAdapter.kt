/*
 * Converts BusinessJustificationApiModel to and from a JSON object with a single optional
 * description key. Reading collects the value and a bitmask of which keys appeared, then builds
 * the object through a reflective constructor that takes that mask, so absent keys keep the
 * constructor default. The constructor lookup is cached in a volatile field reused by later reads,
 * and unknown keys are skipped. Writing rejects a null model and always emits description, even
 * when it is null.
 */
package com.sylatix.smartdata.api.transactions.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BusinessJustificationApiModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BusinessJustificationApiModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("description")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "description")

  @Volatile
  private var constructorRef: Constructor<BusinessJustificationApiModel>? = null

  override fun fromJson(reader: JsonReader): BusinessJustificationApiModel {
    var description: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          description = nullableStringAdapter.fromJson(reader)
          // Clearing bit 0 marks description as supplied: mask0 goes from -1, where every set bit
          // means use the default, to -2, so a present JSON null stays null instead of taking the
          // default.
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor = this.constructorRef ?: `BusinessJustificationApiModel`::class.java.
        getDeclaredConstructor(String::class.java, Integer.TYPE,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        description,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: BusinessJustificationApiModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.endObject()
  }

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("BusinessJustificationApiModel").append(')') }
}
