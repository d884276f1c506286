/*
 * Converts SubmitGroupRequestBodyApiModel to and from a JSON object with "state" and "note" string
 * members, using one shared String adapter for both. While reading, a bit mask records which
 * members appeared. The model is then built directly when both appeared, or through a reflectively
 * found constructor that fills in the absent ones.
 */
package com.sylatix.smartdata.api.groups.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

class SubmitGroupRequestBodyApiModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubmitGroupRequestBodyApiModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("state", "note")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "state")

  @Volatile
  private var constructorRef: Constructor<SubmitGroupRequestBodyApiModel>? = null

  override fun toJson(writer: JsonWriter, value_: SubmitGroupRequestBodyApiModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("state")
    stringAdapter.toJson(writer, value_.state)
    writer.name("note")
    stringAdapter.toJson(writer, value_.note)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SubmitGroupRequestBodyApiModel {
    var state: String? = null
    var note: String? = null
    // Starts with every bit set. Bit 0 is cleared once "state" is read and bit 1 once "note" is
    // read, so a repeated key overwrites the value without changing the mask.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null is rejected here with an error naming both the property and the
          // key, rather than falling back to a default.
          state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
          mask0 = mask0 and 0x0000_0001.inv()
        }
        1 -> {
          note = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("note", "note", reader)
          mask0 = mask0 and 0x0000_0002.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -1 with bits 0 and 1 cleared, meaning both keys were seen. With only "state"
    // present, mask0 is 0xfffffffe, so the else branch runs with bit 1 still set, marking note as
    // absent.
    return if (mask0 == 0xfffffffc.toInt()) {
      SubmitGroupRequestBodyApiModel(
          state = state as String,
          note = note as String
      )
    } else {
      // Some properties were absent: the synthetic constructor applies their defaults.
      val localConstructor: Constructor<SubmitGroupRequestBodyApiModel> =
          this.constructorRef ?: SubmitGroupRequestBodyApiModel::class.java.getDeclaredConstructor(
              String::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            // Cached in the volatile field so the lookup is normally done once; concurrent first
            // calls may each look it up, and the last write is kept.
            this.constructorRef = it
          }
      localConstructor.newInstance(
          state,
          note,
          mask0,
          null
      )
    }
  }

  /**
   * 52 is the exact length of the result: 21 for the prefix, 30 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(52) {
    append("GeneratedJsonAdapter(").append("SubmitGroupRequestBodyApiModel").append(')')
  }
}
