/*
 * Converts between ReviewErrorApiModel.Details.Violation and a JSON object with property, value
 * and description, all handled by a single nullable String adapter. toJson writes the three keys
 * in fixed order. fromJson accepts any subset of the keys in any order and skips unknown ones. A
 * bit mask of seen keys decides between the primary constructor and a cached defaults constructor
 * found by reflection.
 */
package com.sylatix.smartdata.api.groups.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ReviewErrorApiModel_Details_ViolationJsonAdapter(moshi: Moshi) :
    JsonAdapter<ReviewErrorApiModel.Details.Violation>() {

  private val options: JsonReader.Options = JsonReader.Options.of("property", "value", "description")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "property")

  @Volatile
  private var constructorRef: Constructor<ReviewErrorApiModel.Details.Violation>? = null

  override fun toJson(writer: JsonWriter, value: ReviewErrorApiModel.Details.Violation?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // A null property is passed to the nullable adapter as JSON null; whether the name and value
    // are actually written then depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("property")
    nullableStringAdapter.toJson(writer, value.property)
    writer.name("value")
    nullableStringAdapter.toJson(writer, value.value)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ReviewErrorApiModel.Details.Violation {
    var propertyspecified: String? = null
    var valuespecified: String? = null
    var descriptionspecified: String? = null
    // Bits 0x1, 0x2 and 0x4 stand for property, value and description. Each one is cleared when
    // its key is read, even if the value is JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          propertyspecified = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          valuespecified = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          descriptionspecified = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The three low bits are clear only when all three keys appeared. If only value is present,
    // the mask is -1 and not 0x2 = 0xfffffffd, so the defaults path runs for property and
    // description.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ReviewErrorApiModel.Details.Violation(
          property = propertyspecified,
          value = valuespecified,
          description = descriptionspecified
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ReviewErrorApiModel.Details.Violation> = this.constructorRef
          ?: ReviewErrorApiModel.Details.Violation::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
      // The arguments follow the declared parameter order, then the mask, whose set bits mark
      // defaulted parameters, then null for the marker slot.
      return localConstructor.newInstance(propertyspecified, valuespecified, descriptionspecified,
          mask0, null)
    }
  }

  /**
   * Returns a readable label naming the target type; the builder size is only an initial capacity.
   */
  override fun toString(): String = StringBuilder(59).append("GeneratedJsonAdapter(").append("ReviewErrorApiModel.Details.Violation").append(')').toString()
}
