/*
 * Converts SchemeLinksApiModel to and from JSON objects with Moshi. fromJson matches the self and
 * fields keys by index and marks each key it sees in a bit mask. It then builds the object through
 * a cached constructor that fills unseen fields from their defaults. toJson writes both keys in
 * the same order.
 */
package com.sylatix.smartdata.api.scheme.models

import com.sylatix.smartdata.api.models.LinkDetailApiModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SchemeLinksApiModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SchemeLinksApiModel>() {

  /**
   * Filled on the first fromJson call and reused afterwards.
   */
  @Volatile
  private var constructorRef: Constructor<SchemeLinksApiModel>? = null

  /**
   * Index 0 fills self and index 1 fills fields, matching the when branches below.
   */
  private val options = JsonReader.Options.of("self", "fields")

  /**
   * Both link properties share this one adapter.
   */
  private val nullableLinkDetailApiModelAdapter =
      moshi.adapter<LinkDetailApiModel?>(LinkDetailApiModel::class.java, emptySet(), "self")

  override fun fromJson(reader: JsonReader): SchemeLinksApiModel {
    reader.beginObject()
    // A cleared bit marks a field read from JSON; set bits take the constructor default
    var mask0 = -1
    var self: LinkDetailApiModel? = null
    var fields: LinkDetailApiModel? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {

        0 -> {
          self = nullableLinkDetailApiModelAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          fields = nullableLinkDetailApiModelAdapter.fromJson(reader)
          // Example: JSON with only fields clears 0x2, leaving mask at -3, so self keeps its null
          // default.
          mask0 = mask0 and 0x2.inv()
        }
        -1 -> {
          // Keys other than self and fields are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The signature is the two links, the Int mask and a marker; if it does not match the data
    // class constructor, the lookup fails here.
    val localConstructor: Constructor<SchemeLinksApiModel> = this.constructorRef
        ?: SchemeLinksApiModel::class.java.getDeclaredConstructor(LinkDetailApiModel::class.java,
            LinkDetailApiModel::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        self,
        fields,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: SchemeLinksApiModel?) {
    // A null top-level value is rejected, so callers that need nulls must wrap the adapter.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("self")
    nullableLinkDetailApiModelAdapter.toJson(writer, value.self)
    writer.name("fields")
    nullableLinkDetailApiModelAdapter.toJson(writer, value.fields)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(SchemeLinksApiModel)"
  }
}
