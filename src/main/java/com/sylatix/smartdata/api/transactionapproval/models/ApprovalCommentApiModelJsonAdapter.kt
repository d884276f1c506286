/*
 * Converts ApprovalCommentApiModel to and from a JSON object with a single "comments" key, and
 * passes the string value itself to a nullable String adapter from the Moshi instance. Reading
 * records in a bit mask which keys were present. It then builds the object through the Kotlin
 * defaults constructor, which is found by reflection once and cached for later calls.
 */
package com.sylatix.smartdata.api.transactionapproval.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ApprovalCommentApiModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApprovalCommentApiModel>() {

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "comments")

  private val options: JsonReader.Options = JsonReader.Options.of("comments")

  @Volatile
  private var constructorRef: Constructor<ApprovalCommentApiModel>? = null

  /**
   * Capacity 45 is the exact length: 21 characters for the prefix, 23 for the class name and 1 for
   * the parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ApprovalCommentApiModel").append(')')
    }

  override fun fromJson(reader: JsonReader): ApprovalCommentApiModel {
    var mask0 = -1
    var comments: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          comments = nullableStringAdapter.fromJson(reader)
          // Example: {"comments":"ok"} clears bit 0 and leaves mask0 at -2, so the constructor
          // takes the parsed value instead of the default.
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
    // The synthetic defaults constructor fills in every property whose bit is still set in mask0.
    val localConstructor: Constructor<ApprovalCommentApiModel> = this.constructorRef
        ?: ApprovalCommentApiModel::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    return localConstructor.newInstance(
      comments,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: ApprovalCommentApiModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("comments")
    // Whether a null comments value shows up in the output depends on the writer's serializeNulls
    // setting.
    nullableStringAdapter.toJson(writer, value.comments)
    writer.endObject()
  }
}
