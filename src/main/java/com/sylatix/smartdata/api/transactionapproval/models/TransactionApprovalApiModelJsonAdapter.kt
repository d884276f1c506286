/*
 * Converts TransactionApprovalApiModel to and from a JSON object, handing the "_links" value to
 * Moshi's adapter for TransactionApprovalLinksApiModel. fromJson loops over the keys and keeps a
 * bit per property in an int mask. It then builds the model through a cached reflective
 * constructor that receives that mask. toJson writes the four keys in the same order as options.
 */
package com.sylatix.smartdata.api.transactionapproval.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TransactionApprovalApiModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TransactionApprovalApiModel>() {
  /**
   * Each index here is the when branch below that reads that key, and bit 1 shl index is that
   * key's mask bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("transactionGuid",
      "transactionApprovalGuid", "entityGuid", "_links")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "transactionGuid")

  /**
   * Nested "_links" objects go through whatever adapter Moshi resolves for the links model, so
   * their shape is decided there.
   */
  private val nullableTransactionApprovalLinksApiModelAdapter:
      JsonAdapter<TransactionApprovalLinksApiModel?> = moshi.adapter(TransactionApprovalLinksApiModel::class.java,
          emptySet(), "transactionApprovalLinks")

  /**
   * Caches the reflective constructor after the first parse; volatile makes the cached reference
   * visible to all threads.
   */
  @Volatile
  private var constructorRef: Constructor<TransactionApprovalApiModel>? = null

  /**
   * The capacity of 49 equals 21 + 27 + 1, the length of the finished string.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("TransactionApprovalApiModel").append(')') }

  override fun fromJson(reader: JsonReader): TransactionApprovalApiModel {
    reader.beginObject()
    var transactionGuid: String? = null
    var transactionApprovalGuid: String? = null
    var entityGuid: String? = null
    var transactionApprovalLinks: TransactionApprovalLinksApiModel? = null
    // Each bit still set marks a property left to its default value
    var mask = -1
    while (reader.hasNext()) {
      // Known keys map to 0 through 3 in options order; any other key gives -1.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys and their values are skipped whole, even nested objects.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          transactionGuid = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          transactionApprovalGuid = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          entityGuid = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x4.inv()
        }
        3 -> {
          // A JSON null here leaves transactionApprovalLinks null and still clears bit 0x8.
          transactionApprovalLinks = nullableTransactionApprovalLinksApiModelAdapter.fromJson(reader)
          mask = mask and 0x8.inv()
        }
      }
    }
    reader.endObject()
    // Kotlin's default-arguments constructor takes the four properties, the int mask and a
    // DefaultConstructorMarker; the mask tells it which arguments to replace with defaults.
    val localConstructor: Constructor<TransactionApprovalApiModel> = this.constructorRef ?:
        TransactionApprovalApiModel::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, TransactionApprovalLinksApiModel::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // Example: {"entityGuid":"e1","_links":{}} clears 0x4 and 0x8, so the mask is -13; the two
    // guid fields fall back to their null defaults.
    return localConstructor.newInstance(transactionGuid, transactionApprovalGuid, entityGuid,
        transactionApprovalLinks, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: TransactionApprovalApiModel?) {
    // A null model is rejected here, and the message suggests nullSafe() for callers that must
    // write null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("transactionGuid")
    nullableStringAdapter.toJson(writer, value.transactionGuid)
    writer.name("transactionApprovalGuid")
    nullableStringAdapter.toJson(writer, value.transactionApprovalGuid)
    writer.name("entityGuid")
    nullableStringAdapter.toJson(writer, value.entityGuid)
    // The Kotlin name transactionApprovalLinks goes back out under the JSON key "_links", matching
    // how it was read.
    writer.name("_links")
    nullableTransactionApprovalLinksApiModelAdapter.toJson(writer, value.transactionApprovalLinks)
    writer.endObject()
  }
}
