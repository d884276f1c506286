/*
 * Reads and writes SubmitGroupApiModel with Moshi. fromJson tracks which keys appeared in a bit
 * mask and builds the model either directly or through Kotlin's default-argument constructor.
 * toJson always writes all four keys in a fixed order. String fields share one delegate adapter,
 * and _links goes to a separate adapter for the nested links model.
 */
package com.sylatix.smartdata.api.groups.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class SubmitGroupApiModelJsonAdapter(
	moshi: Moshi
) : JsonAdapter<SubmitGroupApiModel>() {
  /**
   * The index of each name here is the branch number that selectName returns in fromJson, so the
   * order must match the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("state",
      "note", "reviewDateTime", "_links")

  /**
   * One nullable String adapter serves state, note and reviewDateTime.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "state")

  private val nullableSubmitGroupLinksApiModelAdapter: JsonAdapter<SubmitGroupLinksApiModel?> =
      moshi.adapter(SubmitGroupLinksApiModel::class.java, emptySet(), "links")

  /**
   * Looked up on first use and cached. Volatile makes the cached value visible across threads, and
   * a race only repeats the reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<SubmitGroupApiModel>? = null

  /**
   * Capacity 41 is the exact length of "GeneratedJsonAdapter(SubmitGroupApiModel)".
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("SubmitGroupApiModel").append(')') }

  override fun fromJson(reader: JsonReader): SubmitGroupApiModel {
    var result0: kotlin.String? = null
    var result1: kotlin.String? = null
    var result2: kotlin.String? = null
    var result3: SubmitGroupLinksApiModel? = null
    // Starts with all bits set. Bit n is cleared when option n is read, so a set bit marks a field
    // that was absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not in options. A repeated key overwrites the earlier
      // result and leaves its bit cleared.
      when (reader.selectName(options)) {
        0 -> {
          // state
          result0 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          // note
          result1 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          // reviewDateTime
          result2 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          // _links
          result3 = nullableSubmitGroupLinksApiModelAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value is skipped as well as the name, so nested objects under unknown keys are
          // passed over whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All four properties were present
    return if (mask0 == 0xfffffff0.toInt()) {
      SubmitGroupApiModel(
        state = result0,
        note = result1,
        reviewDateTime = result2,
        links = result3
      )
    } else {
      // Example: with only state and note present, mask0 is 0xfffffffc and this branch runs. The
      // synthetic constructor takes the mask and applies defaults for the set bits, here
      // reviewDateTime and links.
      val localConstructor: Constructor<SubmitGroupApiModel> = this.constructorRef ?:
          SubmitGroupApiModel::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, SubmitGroupLinksApiModel::class.java,
          Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      // The trailing null fills the DefaultConstructorMarker slot that the synthetic constructor
      // requires.
      localConstructor.newInstance(
          result0,
          result1,
          result2,
          result3,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SubmitGroupApiModel?) {
    // A null model is rejected here rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is written even when its value is null. Moshi's JsonWriter drops a null pair
    // unless serializeNulls is on.
    writer.name("state")
    nullableStringAdapter.toJson(writer, value_.state)
    writer.name("note")
    nullableStringAdapter.toJson(writer, value_.note)
    writer.name("reviewDateTime")
    nullableStringAdapter.toJson(writer, value_.reviewDateTime)
    writer.name("_links")
    nullableSubmitGroupLinksApiModelAdapter.toJson(writer, value_.links)
    writer.endObject()
  }
}
