/*
 * Converts between ReviewErrorApiModel.Details and a JSON object with resourceGuid and violation.
 * The string goes through a nullable String adapter and the nested object through the Violation
 * adapter that the same Moshi instance supplies. fromJson tracks which keys were present in a
 * two-bit mask. When both keys appeared it uses the primary constructor; otherwise it uses a
 * cached, reflectively found defaults constructor so that missing keys take their declared
 * defaults.
 */
package com.sylatix.smartdata.api.groups.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ReviewErrorApiModel_DetailsJsonAdapter(moshi: Moshi) : JsonAdapter<ReviewErrorApiModel.Details>() {

  /**
   * The index that selectName returns follows this order, and the when branches in fromJson match
   * on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("resourceGuid", "violation")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "resourceGuid")

  private val nullableViolationAdapter: JsonAdapter<ReviewErrorApiModel.Details.Violation?>
      = moshi.adapter(ReviewErrorApiModel.Details.Violation::class.java, emptySet(), "violation")

  @Volatile
  private var constructorRef: Constructor<ReviewErrorApiModel.Details>? = null

  override fun toJson(writer: JsonWriter, value: ReviewErrorApiModel.Details?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("resourceGuid")
    nullableStringAdapter.toJson(writer, value.resourceGuid)
    writer.name("violation")
    nullableViolationAdapter.toJson(writer, value.violation)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ReviewErrorApiModel.Details {
    var resourceGuidspecified: String? = null
    var violationspecified: ReviewErrorApiModel.Details.Violation? = null
    // All bits start set. Reading resourceGuid clears 0x1 and reading violation clears 0x2,
    // whether or not the value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          resourceGuidspecified = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          violationspecified = nullableViolationAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both low bits are clear only when both keys appeared. With only resourceGuid present, the
    // mask is 0xfffffffe, so this test fails and violation is left to its default.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ReviewErrorApiModel.Details(
          resourceGuid = resourceGuidspecified,
          violation = violationspecified
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ReviewErrorApiModel.Details> = this.constructorRef ?:
          ReviewErrorApiModel.Details::class.java.getDeclaredConstructor(String::class.java,
          ReviewErrorApiModel.Details.Violation::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The two values are passed in declaration order, followed by the mask and a null marker
      // argument; the set bits in the mask tell the constructor which parameters to default.
      return localConstructor.newInstance(resourceGuidspecified, violationspecified, mask0, null)
    }
  }

  override fun toString(): String = StringBuilder(49).append("GeneratedJsonAdapter(").append("ReviewErrorApiModel.Details").append(')').toString()
}
