/*
 * Converts ReceiptApiModel to and from JSON for Moshi. fromJson reads the object once, uses
 * options to route each key to a field adapter and clears that field's bit in a mask. It then
 * builds the model through the Kotlin default-argument constructor, so keys never seen keep their
 * defaults. toJson writes all seven keys in a fixed order with the same field adapters.
 */
package com.sylatix.smartdata.api.receipts.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ReceiptApiModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReceiptApiModel>() {
  /**
   * Key order fixes the index that selectName returns, and the when branches and mask bits in
   * fromJson depend on it; reordering keys without updating both would assign values to the wrong
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("receiptGuid", "fileGuid",
      "fileName", "fileSize", "fileContentType", "timeToLive", "_links")


  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "receiptGuid")


  /**
   * Int::class.javaObjectType requests the boxed Integer adapter, so a JSON null yields null
   * instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "fileSize")


  private val nullableReceiptLinksApiModelAdapter: JsonAdapter<ReceiptLinksApiModel?> =
      moshi.adapter<ReceiptLinksApiModel?>(ReceiptLinksApiModel::class.java, emptySet(), "links")

  /**
   * Holds the reflective constructor once it has been looked up; concurrent first calls may each
   * do the lookup, which only repeats work.
   */
  @Volatile
  private var constructorRef: Constructor<ReceiptApiModel>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ReceiptApiModel").append(')') }

  override fun fromJson(reader: JsonReader): ReceiptApiModel = reader.run {
      beginObject()
      var receiptGuid: String? = null
      var fileGuid: String? = null
      var fileName: String? = null
      var fileSize: Int? = null
      var fileContentType: String? = null
      var timeToLive: Int? = null
      var links: ReceiptLinksApiModel? = null
      // A set bit i means field i takes its default. Each key that is read clears its bit, so if
      // only fileName and _links are present the mask ends as -1 and ~4 and ~0x40 = -69. A JSON
      // null still clears the bit, so that field is assigned null explicitly.
      var mask0 = -1
      while (hasNext()) {
        when (selectName(options)) {
          0 -> {
            receiptGuid = nullableStringAdapter.fromJson(this@run)
            mask0 = mask0 and 1.inv()
          }
          1 -> {
            fileGuid = nullableStringAdapter.fromJson(this@run)
            mask0 = mask0 and 2.inv()
          }
          2 -> {
            fileName = nullableStringAdapter.fromJson(this@run)
            mask0 = mask0 and 4.inv()
          }
          3 -> {
            fileSize = nullableIntAdapter.fromJson(this@run)
            mask0 = mask0 and 8.inv()
          }
          4 -> {
            fileContentType = nullableStringAdapter.fromJson(this@run)
            mask0 = mask0 and 0x10.inv()
          }
          5 -> {
            timeToLive = nullableIntAdapter.fromJson(this@run)
            mask0 = mask0 and 0x20.inv()
          }
          6 -> {
            links = nullableReceiptLinksApiModelAdapter.fromJson(this@run)
            mask0 = mask0 and 0x40.inv()
          }
          -1 -> {
            // Unknown name, skip it.
            skipName()
            // Unknown keys are consumed along with their values, so the loop can continue and they
            // never reach the model.
            skipValue()
          }
        }
      }
      endObject()
      // Unset fields fall back to their defaults through the synthetic constructor.
      val localConstructor: Constructor<ReceiptApiModel> = constructorRef
          ?: ReceiptApiModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, Int::class.javaObjectType, String::class.java,
              Int::class.javaObjectType, ReceiptLinksApiModel::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // Passes the mask as the extra int argument and null for the marker parameter, which only
      // distinguishes this constructor from the primary one.
      localConstructor.newInstance(
          receiptGuid,
          fileGuid,
          fileName,
          fileSize,
          fileContentType,
          timeToLive,
          links,
          mask0,
          null)
  }

  /**
   * A null model throws. Every key is written, but null values are dropped unless the writer has
   * serializeNulls enabled.
   */
  override fun toJson(writer: JsonWriter, value: ReceiptApiModel?) {
    value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("receiptGuid")
    nullableStringAdapter.toJson(writer, value.receiptGuid)
    writer.name("fileGuid")
    nullableStringAdapter.toJson(writer, value.fileGuid)
    writer.name("fileName")
    nullableStringAdapter.toJson(writer, value.fileName)
    writer.name("fileSize")
    nullableIntAdapter.toJson(writer, value.fileSize)
    writer.name("fileContentType")
    nullableStringAdapter.toJson(writer, value.fileContentType)
    writer.name("timeToLive")
    nullableIntAdapter.toJson(writer, value.timeToLive)
    writer.name("_links")
    nullableReceiptLinksApiModelAdapter.toJson(writer, value.links)
    writer.endObject()
  }
}
