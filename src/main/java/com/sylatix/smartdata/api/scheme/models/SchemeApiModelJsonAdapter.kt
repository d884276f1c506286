/*
 * Converts SchemeApiModel to and from JSON objects with Moshi. fromJson matches each key against a
 * fixed option table and records in a bit mask which of the five fields appeared. It then builds
 * the object through a cached reflective constructor, which fills absent fields from their
 * declared defaults. toJson writes the five keys in a fixed order. Strings and the nested links
 * object are handled by adapters taken from the shared Moshi instance.
 */
package com.sylatix.smartdata.api.scheme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SchemeApiModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SchemeApiModel>() {

  /**
   * Looked up on the first fromJson call and reused after that; concurrent first calls may each
   * look it up and store an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<SchemeApiModel>? = null

  /**
   * selectName returns the index of a name in this table, so the when branches in fromJson must
   * keep this order; the JSON key _links fills the links property.
   */
  private val options = JsonReader.Options.of("corpGuid", "schemeGuid", "schemeName", "status",
      "_links")

  /**
   * One adapter serves all four string fields.
   */
  private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
      "corpGuid")

  private val nullableSchemeLinksApiModelAdapter =
      moshi.adapter<SchemeLinksApiModel?>(SchemeLinksApiModel::class.java, emptySet(), "links")

  override fun fromJson(reader: JsonReader): SchemeApiModel {
    reader.beginObject()
    // A cleared bit marks a field read from JSON; set bits take the constructor default
    var mask0 = -1
    var corpGuid: String? = null
    var schemeGuid: String? = null
    var schemeName: String? = null
    var status: String? = null
    var links: SchemeLinksApiModel? = null
    // If a key is repeated, the later value replaces the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {

        0 -> {
          corpGuid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          schemeGuid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          schemeName = nullableStringAdapter.fromJson(reader)
          // Example: when only schemeName and status appear, bits 0x4 and 0x8 are cleared, so
          // corpGuid, schemeGuid and links take their defaults; an explicit JSON null still clears
          // its bit.
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          status = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          links = nullableSchemeLinksApiModelAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        -1 -> {
          // selectName returns -1 for names outside the table; the name and its whole value,
          // nested content included, are skipped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The lookup must match the data class constructor that takes the five fields, an Int mask and
    // a marker; passing the mask makes Kotlin apply defaults for every set bit.
    val localConstructor: Constructor<SchemeApiModel> = this.constructorRef
        ?: SchemeApiModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, String::class.java, SchemeLinksApiModel::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    return localConstructor.newInstance(
        corpGuid,
        schemeGuid,
        schemeName,
        status,
        links,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: SchemeApiModel?) {
    // A null top-level value is rejected here, so callers that need nulls must wrap the adapter.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("corpGuid")
    nullableStringAdapter.toJson(writer, value.corpGuid)
    writer.name("schemeGuid")
    nullableStringAdapter.toJson(writer, value.schemeGuid)
    writer.name("schemeName")
    nullableStringAdapter.toJson(writer, value.schemeName)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    writer.name("_links")
    nullableSchemeLinksApiModelAdapter.toJson(writer, value.links)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(SchemeApiModel)"
  }
}
