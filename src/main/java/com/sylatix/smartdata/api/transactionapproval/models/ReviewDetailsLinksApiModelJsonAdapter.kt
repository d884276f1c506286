/*
 * Converts ReviewDetailsLinksApiModel to and from a JSON object whose only recognised key,
 * "reviewers", is handed to the LinkDetailApiModel adapter obtained from Moshi. fromJson skips
 * unknown keys and records in mask0 whether "reviewers" appeared. It builds the result through a
 * defaults constructor that is found by reflection and cached after the first call.
 */
package com.sylatix.smartdata.api.transactionapproval.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.sylatix.smartdata.api.models.LinkDetailApiModel

import java.lang.reflect.Constructor

class ReviewDetailsLinksApiModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReviewDetailsLinksApiModel>() {

  private val nullableLinkDetailApiModelAdapter: JsonAdapter<LinkDetailApiModel?> =
      moshi.adapter(LinkDetailApiModel::class.java, emptySet(), "reviewers")

  private val options: JsonReader.Options = JsonReader.Options.of("reviewers")

  @Volatile
  private var constructorRef: Constructor<ReviewDetailsLinksApiModel>? = null

  /**
   * 48 is the exact length: 21 prefix characters, 26 for the class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ReviewDetailsLinksApiModel").append(')')
    }

  override fun fromJson(reader: JsonReader): ReviewDetailsLinksApiModel {
    var mask0 = -1
    var reviewers: LinkDetailApiModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          reviewers = nullableLinkDetailApiModelAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, so null is passed instead of the default;
          // both are null here.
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
    val localConstructor: Constructor<ReviewDetailsLinksApiModel> = this.constructorRef
        ?: ReviewDetailsLinksApiModel::class.java.getDeclaredConstructor(
            LinkDetailApiModel::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    return localConstructor.newInstance(
      reviewers,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: ReviewDetailsLinksApiModel?) {
    // A null model is rejected; callers that need to write null must use the nullSafe wrapper
    // named in the message.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reviewers")
    nullableLinkDetailApiModelAdapter.toJson(writer, value.reviewers)
    writer.endObject()
  }
}
