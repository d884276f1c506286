/*
 * Reads and writes FieldLinksApiModel JSON objects, passing all three values through one shared
 * LinkDetailApiModel adapter. fromJson records present keys in a mask and calls the
 * default-argument constructor, cached after its first lookup. toJson writes all three keys in a
 * fixed order.
 */
package com.sylatix.smartdata.api.obronix.models

import com.sylatix.smartdata.api.models.LinkDetailApiModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FieldLinksApiModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<FieldLinksApiModel>() {

  /**
   * Index order here must match the when branches and the mask bits in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "self",
      "values",
      "search")

  private val nullableLinkDetailApiModelAdapter: JsonAdapter<LinkDetailApiModel?> =
      moshi.adapter(LinkDetailApiModel::class.java, emptySet(), "self")

  @Volatile
  private var constructorRef: Constructor<FieldLinksApiModel>? = null

  override fun fromJson(reader: JsonReader): FieldLinksApiModel {
    var result0: LinkDetailApiModel? = null
    var result1: LinkDetailApiModel? = null
    var result2: LinkDetailApiModel? = null
    // Bit 0 is self, bit 1 values and bit 2 search. Example: only "search" present leaves
    // 0xfffffffb (-5), so self and values take their null defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // self
          result0 = this.nullableLinkDetailApiModelAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // values
          result1 = this.nullableLinkDetailApiModelAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // search
          result2 = this.nullableLinkDetailApiModelAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped together with their values.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<FieldLinksApiModel> = this.constructorRef ?:
        FieldLinksApiModel::class.java.getDeclaredConstructor(LinkDetailApiModel::class.java,
        LinkDetailApiModel::class.java, LinkDetailApiModel::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(result0, result1, result2, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: FieldLinksApiModel?) {
    if (value == null) {
      // Null input throws; wrap the adapter with nullSafe() to allow it.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("self")
    this.nullableLinkDetailApiModelAdapter.toJson(writer, value.self)
    writer.name("values")
    this.nullableLinkDetailApiModelAdapter.toJson(writer, value.values)
    writer.name("search")
    this.nullableLinkDetailApiModelAdapter.toJson(writer, value.search)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("FieldLinksApiModel").append(')') }
}
