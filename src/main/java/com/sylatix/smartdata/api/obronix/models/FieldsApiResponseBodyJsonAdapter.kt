/*
 * Reads and writes FieldsApiResponseBody JSON. fromJson stores each known member in a local
 * variable and clears one bit of mask0 for each member it sees. It then builds the object directly
 * when all six members were present. Otherwise it calls a reflective constructor that takes the
 * mask, so that defaults fill in the absent members. That constructor is looked up once and cached
 * in constructorRef. toJson writes all six members in declaration order.
 */
package com.sylatix.smartdata.api.obronix.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class FieldsApiResponseBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FieldsApiResponseBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("corpGuid", "schemeGuid",
      "schemeName", "allowLmToManageSw", "status", "fields")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "corpGuid")

  private val listOfFieldApiModelAdapter: JsonAdapter<List<FieldApiModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FieldApiModel::class.java),
      emptySet(), "fields")

  /**
   * Volatile makes a constructor cached by one thread visible to others. If two threads race, both
   * perform the lookup and store an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<FieldsApiResponseBody>? = null

  override fun fromJson(reader: JsonReader): FieldsApiResponseBody {
    var corpGuid: String? = null
    var schemeGuid: String? = null
    var schemeName: String? = null
    var allowLmToManageSw: String? = null
    var status: String? = null
    var fields: List<FieldApiModel>? = null
    // Bit i stands for property i in declaration order. A set bit means "use the default" and a
    // cleared bit means "use the value read". The mask starts as all ones (-1).
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          corpGuid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          schemeGuid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          schemeName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          allowLmToManageSw = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          status = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // An explicit JSON null for "fields" throws instead of falling back to the empty-list
          // default. Only an absent key gets the default.
          fields = listOfFieldApiModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fields",
              "fields", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 has the low six bits cleared, which means every member appeared. Example: JSON
    // with only "corpGuid" and "fields" clears bits 0 and 5, giving 0xffffffde. That takes the
    // reflective path, and the other four properties get their null defaults.
    return if (mask0 == 0xffffffc0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      FieldsApiResponseBody(
          corpGuid = corpGuid,
          schemeGuid = schemeGuid,
          schemeName = schemeName,
          allowLmToManageSw = allowLmToManageSw,
          status = status,
          fields = fields!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: FieldsApiResponseBody::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          List::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
      // Absent members are passed as null. The constructor applies the default for every parameter
      // whose mask bit is still set. The trailing null fills the marker slot.
      localConstructor.newInstance(
        corpGuid,
        schemeGuid,
        schemeName,
        allowLmToManageSw,
        status,
        fields, mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: FieldsApiResponseBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("corpGuid")
    nullableStringAdapter.toJson(writer, value_.corpGuid)
    writer.name("schemeGuid")
    nullableStringAdapter.toJson(writer, value_.schemeGuid)
    writer.name("schemeName")
    nullableStringAdapter.toJson(writer, value_.schemeName)
    writer.name("allowLmToManageSw")
    nullableStringAdapter.toJson(writer, value_.allowLmToManageSw)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("fields")
    listOfFieldApiModelAdapter.toJson(writer, value_.fields)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("FieldsApiResponseBody").append(')')
    }
}
