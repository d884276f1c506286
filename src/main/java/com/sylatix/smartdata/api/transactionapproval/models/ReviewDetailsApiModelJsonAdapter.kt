/*
 * Reads and writes ReviewDetailsApiModel as a JSON object, matching the three known keys by index
 * and skipping any others. One nullable String adapter serves both text fields, and a second
 * adapter handles the reviewer list as a parameterized List type. fromJson clears one mask bit for
 * each key it sees. It then calls the cached Kotlin defaults constructor, so absent keys take
 * their declared defaults. toJson writes all three keys in a fixed order.
 */
package com.sylatix.smartdata.api.transactionapproval.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ReviewDetailsApiModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReviewDetailsApiModel>() {

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "reviewedDateTime")

  /**
   * The List<ReviewerApiModel> type is built explicitly because a plain class literal would lose
   * the element type.
   */
  private val nullableListOfReviewerApiModelAdapter: JsonAdapter<List<ReviewerApiModel>?> =
      moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java,
      ReviewerApiModel::class.java), emptySet(), "reviewers")

  /**
   * This order fixes the indexes 0, 1 and 2 used in fromJson; reordering it without changing the
   * branches would swap fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("reviewedDate", "comments",
      "reviewers")

  @Volatile
  private var constructorRef: Constructor<ReviewDetailsApiModel>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ReviewDetailsApiModel").append(')')
    }

  override fun fromJson(reader: JsonReader): ReviewDetailsApiModel {
    var mask0 = -1
    var reviewedDateTime: String? = null
    var comments: String? = null
    var reviewers: List<ReviewerApiModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          reviewedDateTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          // A repeated key overwrites the value read earlier.
          comments = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          reviewers = nullableListOfReviewerApiModelAdapter.fromJson(reader)
          // Example: with only "reviewedDate" and "reviewers" present, mask0 ends as -1 and ~1 and
          // ~4 = -6, so the 2 bit stays set and comments gets its default.
          mask0 = mask0 and 4.inv()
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
    val localConstructor: Constructor<ReviewDetailsApiModel> = this.constructorRef
        ?: ReviewDetailsApiModel::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, List::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    return localConstructor.newInstance(
      reviewedDateTime,
      comments,
      reviewers,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: ReviewDetailsApiModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reviewedDate")
    nullableStringAdapter.toJson(writer, value.reviewedDateTime)
    writer.name("comments")
    nullableStringAdapter.toJson(writer, value.comments)
    writer.name("reviewers")
    nullableListOfReviewerApiModelAdapter.toJson(writer, value.reviewers)
    writer.endObject()
  }
}
