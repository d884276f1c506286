/*
 * Converts FieldApiModel to and from JSON objects with Moshi, handing each value to a nested
 * String, Int or FieldLinksApiModel adapter. fromJson accepts keys in any order and records which
 * ones appeared in a bit mask. It then builds the model through its default-argument constructor,
 * so absent keys keep their declared defaults. toJson writes every property back under the same
 * key names in a fixed order, with the JSON key "_links" mapped to the links property. The
 * reflective constructor is looked up on the first read and cached for later calls.
 */
package com.sylatix.smartdata.api.obronix.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FieldApiModelJsonAdapter(moshi: Moshi) : JsonAdapter<FieldApiModel>() {

  /**
   * Position in this list is the index selectName returns, so the order must match the when
   * branches in fromJson and the mask bit each branch clears; index 11 is "_links".
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "fieldGuid",
      "schemeGuid",
      "fieldName",
      "sequence",
      "maxLength",
      "required",
      "editable",
      "dataType",
      "dateFormat",
      "displayFormat",
      "listType",
      "_links")

  /**
   * One instance serves all nine String properties, and a JSON null comes back as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "fieldGuid")

  /**
   * Uses the boxed Int type so sequence and maxLength can hold JSON null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "sequence")

  private val nullableFieldLinksApiModelAdapter: JsonAdapter<FieldLinksApiModel?> =
      moshi.adapter(FieldLinksApiModel::class.java, emptySet(), "links")

  /**
   * Volatile so a constructor stored by one thread is seen by others; concurrent first reads may
   * each look it up and store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<FieldApiModel>? = null

  override fun fromJson(reader: JsonReader): FieldApiModel {
    var result0: String? = null
    var result1: String? = null
    var result2: String? = null
    var result3: Int? = null
    var result4: Int? = null
    var result5: String? = null
    var result6: String? = null
    var result7: String? = null
    var result8: String? = null
    var result9: String? = null
    var result10: String? = null
    var result11: FieldLinksApiModel? = null
    // Starts with all bits set, and reading property i clears bit i; bits still set make the
    // constructor use that parameter's default. Example: an object holding only fieldName and
    // sequence clears bits 2 and 3, giving 0xfffffff3 (-13).
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // fieldGuid
          result0 = this.nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so an explicit null replaces a
          // default while an absent key keeps it.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // schemeGuid
          result1 = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // fieldName
          result2 = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // sequence
          result3 = this.nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // maxLength
          result4 = this.nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // required
          result5 = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // editable
          result6 = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // dataType
          result7 = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          // dateFormat
          result8 = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          // displayFormat
          result9 = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          // listType
          result10 = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          // links
          result11 = this.nullableFieldLinksApiModelAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameter list follows Kotlin's default-argument constructor: the twelve properties, the
    // Int mask, then DefaultConstructorMarker.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<FieldApiModel> = this.constructorRef ?:
        FieldApiModel::class.java.getDeclaredConstructor( String::class.java, String::class.java,
        String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, FieldLinksApiModel::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments must stay in parameter order; the marker is always null, and a repeated key keeps
    // its last value.
    return localConstructor.newInstance(result0, result1, result2, result3, result4, result5,
        result6, result7, result8, result9, result10, result11, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: FieldApiModel?) {
    // The adapter itself rejects null input; callers that need null must wrap it with nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Null properties go through the writer's null handling, which drops the pair unless it
    // serializes nulls.
    writer.name("fieldGuid")
    this.nullableStringAdapter.toJson(writer, value.fieldGuid)
    writer.name("schemeGuid")
    this.nullableStringAdapter.toJson(writer, value.schemeGuid)
    writer.name("fieldName")
    this.nullableStringAdapter.toJson(writer, value.fieldName)
    writer.name("sequence")
    this.nullableIntAdapter.toJson(writer, value.sequence)
    writer.name("maxLength")
    this.nullableIntAdapter.toJson(writer, value.maxLength)
    writer.name("required")
    this.nullableStringAdapter.toJson(writer, value.required)
    writer.name("editable")
    this.nullableStringAdapter.toJson(writer, value.editable)
    writer.name("dataType")
    this.nullableStringAdapter.toJson(writer, value.dataType)
    writer.name("dateFormat")
    this.nullableStringAdapter.toJson(writer, value.dateFormat)
    writer.name("displayFormat")
    this.nullableStringAdapter.toJson(writer, value.displayFormat)
    writer.name("listType")
    this.nullableStringAdapter.toJson(writer, value.listType)
    writer.name("_links")
    this.nullableFieldLinksApiModelAdapter.toJson(writer, value.links)
    writer.endObject()
  }

  /**
   * 44 is only the builder's starting capacity.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("FieldApiModel").append(')') }
}
