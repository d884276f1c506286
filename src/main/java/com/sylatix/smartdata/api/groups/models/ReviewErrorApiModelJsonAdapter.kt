package com.sylatix.smartdata.api.groups.models

import com.squareup.moshi.h
import com.squareup.moshi.internal.c
import com.squareup.moshi.m
import com.squareup.moshi.s
import com.squareup.moshi.v
import java.lang.reflect.Constructor

class ReviewErrorApiModelJsonAdapter(moshi: v) : h<ReviewErrorApiModel>() {

  private val options: m.a = m.a.a("code", "description", "scope", "details")

  private val nullableStringAdapter: h<String?> = moshi.f(String::class.java, emptySet(),
      "code")

  private val nullableDetailsAdapter: h<ReviewErrorApiModel.Details?>
      = moshi.f(ReviewErrorApiModel.Details::class.java, emptySet(), "details")

  /**
   * Cached after the first lookup. Volatile lets a constructor stored by one thread be seen by
   * others. A race between threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ReviewErrorApiModel>? = null

  override fun toJson(writer: s, value: ReviewErrorApiModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.w("code")
    nullableStringAdapter.toJson(writer, value.code)
    writer.w("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.w("scope")
    nullableStringAdapter.toJson(writer, value.scope)
    writer.w("details")
    nullableDetailsAdapter.toJson(writer, value.details)
    writer.i()
  }

  override fun fromJson(reader: m): ReviewErrorApiModel {
    var codespecified: String? = null
    var descriptionspecified: String? = null
    var scopespecified: String? = null
    var detailsspecified: ReviewErrorApiModel.Details? = null
    // Bit n stays set until option n is read, and a JSON null still clears it. Reading only code
    // and scope gives -1 and ~1 and ~4 = 0xfffffffa.
    var mask0 = -1
    reader.b()
    while (reader.m()) {
      when (reader.f0(options)) {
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
          reader.z0()
          reader.B0()
        }
      }
    }
    reader.h()
    // 0xfffffff0 means all four low bits were cleared, so every field came from the JSON and no
    // default is needed.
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
          c.c_3).also { this.constructorRef = it }
      // Bits still set in mask0 tell the defaults constructor which parameters take their default
      // value. The trailing argument is passed as null.
      return localConstructor.newInstance(codespecified, descriptionspecified, scopespecified,
          detailsspecified, mask0, null)
    }
  }

  override fun toString(): String = StringBuilder(41).append("GeneratedJsonAdapter(").append("ReviewErrorApiModel").append(')').toString()
}
