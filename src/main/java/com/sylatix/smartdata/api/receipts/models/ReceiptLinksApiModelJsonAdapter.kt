/*
 * Reads and writes ReceiptLinksApiModel for Moshi, using one LinkDetailApiModel adapter for both
 * fields. fromJson records which keys appeared in a two-bit mask and passes it to the
 * default-argument constructor, so missing links keep their defaults. toJson always writes both
 * keys.
 */
package com.sylatix.smartdata.api.receipts.models

import com.sylatix.smartdata.api.models.LinkDetailApiModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ReceiptLinksApiModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReceiptLinksApiModel>() {
  /**
   * Index 0 maps to fileUpload and bit 1, and index 1 maps to self and bit 2, in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fileUpload", "self")


  private val nullableLinkDetailApiModelAdapter: JsonAdapter<LinkDetailApiModel?> =
      moshi.adapter<LinkDetailApiModel?>(LinkDetailApiModel::class.java, emptySet(), "fileUpload")

  @Volatile
  private var constructorRef: Constructor<ReceiptLinksApiModel>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ReceiptLinksApiModel").append(')') }

  override fun fromJson(reader: JsonReader): ReceiptLinksApiModel = reader.run {
      beginObject()
      var fileUpload: LinkDetailApiModel? = null
      var self: LinkDetailApiModel? = null
      // Starts with all bits set. If only self is present, the mask becomes -1 and ~2 = -3, so
      // only fileUpload falls back to its default.
      var mask0 = -1
      while (hasNext()) {
        when (selectName(options)) {
          0 -> {
            fileUpload = nullableLinkDetailApiModelAdapter.fromJson(this@run)
            mask0 = mask0 and 1.inv()
          }
          1 -> {
            self = nullableLinkDetailApiModelAdapter.fromJson(this@run)
            mask0 = mask0 and 2.inv()
          }
          -1 -> {
            // Unknown name, skip it.
            skipName()
            // Skips unrecognised keys together with their values, including nested objects.
            skipValue()
          }
        }
      }
      endObject()
      // Unset fields fall back to their defaults through the synthetic constructor.
      val localConstructor: Constructor<ReceiptLinksApiModel> = constructorRef
          ?: ReceiptLinksApiModel::class.java.getDeclaredConstructor(LinkDetailApiModel::class.java,
              LinkDetailApiModel::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // The trailing null fills the marker parameter. The constructor is cached in constructorRef
      // after the first lookup.
      localConstructor.newInstance(
          fileUpload,
          self,
          mask0,
          null)
  }

  /**
   * Throws on a null model. Null link fields are written only when the writer serializes nulls.
   */
  override fun toJson(writer: JsonWriter, value: ReceiptLinksApiModel?) {
    value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("fileUpload")
    nullableLinkDetailApiModelAdapter.toJson(writer, value.fileUpload)
    writer.name("self")
    nullableLinkDetailApiModelAdapter.toJson(writer, value.self)
    writer.endObject()
  }
}
