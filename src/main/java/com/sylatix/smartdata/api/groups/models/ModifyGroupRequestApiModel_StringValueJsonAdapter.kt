package com.sylatix.smartdata.api.groups.models

import com.squareup.moshi.h
import com.squareup.moshi.internal.c
import com.squareup.moshi.m
import com.squareup.moshi.s
import com.squareup.moshi.v

class ModifyGroupRequestApiModel_StringValueJsonAdapter(moshi: v) :
    h<ModifyGroupRequestApiModel.StringValue>() {

  private val options: m.a = m.a.a("op", "path", "value")

  private val stringAdapter: h<String> = moshi.f(String::class.java, emptySet(), "operation")

  /**
   * A null value is rejected rather than written as JSON null. All three fields are always
   * written, in the order op, path, value.
   */
  override fun toJson(writer: s, value: ModifyGroupRequestApiModel.StringValue?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.w("op")
    stringAdapter.toJson(writer, value.operation)
    writer.w("path")
    stringAdapter.toJson(writer, value.path)
    writer.w("value")
    stringAdapter.toJson(writer, value.value)
    writer.i()
  }

  /**
   * Every field is required. A JSON null throws at once, while a missing name throws only after
   * the whole object is read. A repeated name keeps its last value.
   */
  override fun fromJson(reader: m): ModifyGroupRequestApiModel.StringValue {
    var operationspecified: String? = null
    var pathspecified: String? = null
    var valuespecified: String? = null
    reader.b()
    while (reader.m()) {
      when (reader.f0(options)) {
        0 -> operationspecified = stringAdapter.fromJson(reader) ?: throw
            c.w("operation", "op", reader)
        1 -> pathspecified = stringAdapter.fromJson(reader) ?: throw
            c.w("path", "path", reader)
        2 -> valuespecified = stringAdapter.fromJson(reader) ?: throw
            c.w("value__", "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.z0()
          reader.B0()
        }
      }
    }
    reader.h()
    val result = ModifyGroupRequestApiModel.StringValue(
            operation = operationspecified ?: throw c.o("operation", "op", reader),
            path = pathspecified ?: throw c.o("path", "path", reader),
            value = valuespecified ?: throw c.o("value__", "value", reader)
        )
    return result
  }

  /**
   * Capacity 60 is the exact length: 21 for the prefix, 38 for the type name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = StringBuilder(60).append("GeneratedJsonAdapter(").append("ModifyGroupRequestApiModel.StringValue").append(')').toString()
}
