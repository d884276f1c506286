/*
 * Converts between ReviewErrorApiModel and a JSON object with code, description, scope and
 * details. The strings go through a nullable String adapter and the nested object through the
 * Details adapter that this Moshi instance supplies. Every field is optional. fromJson records in
 * a bit mask which keys appeared, then calls the primary constructor when all four were present,
 * or otherwise a reflectively found defaults constructor that fills in the rest. That reflective
 * lookup is cached in constructorRef after its first use.
 */
package com.sylatix.smartdata.api.groups.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ReviewErrorApiModelJsonAdapter(moshi: Moshi) : JsonAdapter<ReviewErrorApiModel>() {

  private val options: JsonReader.Options = JsonReader.Options.of("code", "description", "scope", "details")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "code")

  private val nullableDetailsAdapter: JsonAdapter<ReviewErrorApiModel.Details?>
      = moshi.adapter(ReviewErrorApiModel.Details::class.java, emptySet(), "details")

  @Volatile
  private var constructorRef: Constructor<ReviewErrorApiModel>? = null

  override fun toJson(writer: JsonWriter, value: ReviewErrorApiModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    nullableStringAdapter.toJson(writer, value.code)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("scope")
    nullableStringAdapter.toJson(writer, value.scope)
    writer.name("details")
    nullableDetailsAdapter.toJson(writer, value.details)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ReviewErrorApiModel {
    var codespecified: String? = null
    var descriptionspecified: String? = null
    var scopespecified: String? = null
    var detailsspecified: ReviewErrorApiModel.Details? = null
    // Starts with every bit set. Each key seen clears its bit (code 0x1, description 0x2, scope
    // 0x4, details 0x8), even when its value is JSON null, so a bit left set means that key was
    // absent.
    var mask0 = -1
    reader.beginObject()
    // Keys may arrive in any order. Because unknown keys are skipped, extra keys do not cause a
    // failure.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          codespecified = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          descriptionspecified = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          scopespecified = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          detailsspecified = nullableDetailsAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All four low bits are clear only when all four keys appeared. For example, if only code and
    // scope are present, the mask is -1 and not 0x1 and not 0x4 = 0xfffffffa, so this test fails
    // and the defaults path runs.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ReviewErrorApiModel(
          code = codespecified,
          description = descriptionspecified,
          scope = scopespecified,
          details = detailsspecified
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ReviewErrorApiModel> = this.constructorRef ?:
          ReviewErrorApiModel::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java,
          ReviewErrorApiModel.Details::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The four values are passed in parameter order, then the mask, whose set bits choose which
      // parameters take their defaults, then null for the marker parameter.
      return localConstructor.newInstance(codespecified, descriptionspecified, scopespecified,
          detailsspecified, mask0, null)
    }
  }

  override fun toString(): String = StringBuilder(41).append("GeneratedJsonAdapter(").append("ReviewErrorApiModel").append(')').toString()
}
