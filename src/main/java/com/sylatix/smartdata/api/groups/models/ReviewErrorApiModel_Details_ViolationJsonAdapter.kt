package com.sylatix.smartdata.api.groups.models

import com.squareup.moshi.h
import com.squareup.moshi.internal.c
import com.squareup.moshi.m
import com.squareup.moshi.s
import com.squareup.moshi.v
import java.lang.reflect.Constructor

class ReviewErrorApiModel_Details_ViolationJsonAdapter(moshi: v) :
    h<ReviewErrorApiModel.Details.Violation>() {

  private val options: m.a = m.a.a("property", "value", "description")

  private val nullableStringAdapter: h<String?> = moshi.f(String::class.java, emptySet(),
      "property")

  @Volatile
  private var constructorRef: Constructor<ReviewErrorApiModel.Details.Violation>? = null

  override fun toJson(writer: s, value: ReviewErrorApiModel.Details.Violation?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.w("property")
    nullableStringAdapter.toJson(writer, value.property)
    writer.w("value")
    nullableStringAdapter.toJson(writer, value.value)
    writer.w("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.i()
  }

  override fun fromJson(reader: m): ReviewErrorApiModel.Details.Violation {
    var propertyspecified: String? = null
    var valuespecified: String? = null
    var descriptionspecified: String? = null
    // Bits 0, 1 and 2 track property, value and description. Reading only description gives -1 and
    // ~4 = 0xfffffffb, so property and value take their defaults.
    var mask0 = -1
    reader.b()
    while (reader.m()) {
      when (reader.f0(options)) {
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
          reader.z0()
          reader.B0()
        }
      }
    }
    reader.h()
    // 0xfffffff8 means all three low bits are cleared, so every field was present.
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
          String::class.java, String::class.java, Int::class.javaPrimitiveType, c.c_3).also {
        this.constructorRef = it }
      // The looked-up parameter list is three Strings, then the Int mask, then one more type. A
      // mismatch fails at getDeclaredConstructor at run time, not at compile time.
      return localConstructor.newInstance(propertyspecified, valuespecified, descriptionspecified,
          mask0, null)
    }
  }

  /**
   * Capacity 59 is the exact length: 21 for the prefix, 37 for the type name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = StringBuilder(59).append("GeneratedJsonAdapter(").append("ReviewErrorApiModel.Details.Violation").append(')').toString()
}
