/*
 * Reads and writes ApproverApiModel as a JSON object with a single roleGuid field, using Moshi.
 * Unknown names are skipped. The model is built through Kotlin's default-arguments constructor,
 * which is found by reflection on first use and cached in a volatile field.
 */
package com.sylatix.smartdata.api.workflow.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ADVICE: generated code
 */
class ApproverApiModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApproverApiModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("roleGuid")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "roleGuid")

  @Volatile
  private var constructorRef: Constructor<ApproverApiModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ApproverApiModel)"

  override fun fromJson(reader: JsonReader): ApproverApiModel {
    var roleGuid: String? = null
    // If bit 0 is still set after the loop, as with an empty object, the constructor applies
    // roleGuid's default of null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName needs an exact match and returns -1 for any name outside options, including
      // case variants such as RoleGuid.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          roleGuid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<ApproverApiModel> = this.constructorRef ?:
        ApproverApiModel::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    return localConstructor.newInstance(
        roleGuid,
        mask0,
        null
    )
  }

  /**
   * Always emits roleGuid and passes a null value on to the nested adapter.
   */
  override fun toJson(writer: JsonWriter, value: ApproverApiModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("roleGuid")
    nullableStringAdapter.toJson(writer, value.roleGuid)
    writer.endObject()
  }
}
