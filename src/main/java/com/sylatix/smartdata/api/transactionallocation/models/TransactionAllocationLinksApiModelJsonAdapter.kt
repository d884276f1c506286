/*
 * Converts TransactionAllocationLinksApiModel to and from JSON with the same mask scheme as the
 * applied-value adapter, using a single bit. fromJson reads "self" through the LinkDetailApiModel
 * adapter, skips other keys and then calls the cached defaults constructor.
 */
package com.sylatix.smartdata.api.transactionallocation.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import com.sylatix.smartdata.api.models.LinkDetailApiModel

import java.lang.reflect.Constructor

/**
 * ```
 * class TransactionAllocationLinksApiModelJsonAdapter(
 *   moshi: Moshi
 * ) : JsonAdapter<TransactionAllocationLinksApiModel>()
 * ```
 */
class TransactionAllocationLinksApiModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<TransactionAllocationLinksApiModel>() {
  /**
   * selectName returns 0 for "self" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("self")

  private val nullableLinkDetailApiModelAdapter: JsonAdapter<LinkDetailApiModel?> = moshi.adapter(
          LinkDetailApiModel::class.java, emptySet(), "self")

  @Volatile
  private var constructorRef:
          Constructor<TransactionAllocationLinksApiModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(TransactionAllocationLinksApiModel)"

  override fun fromJson(reader: JsonReader): TransactionAllocationLinksApiModel {
    var self: LinkDetailApiModel? = null
    // Bit 0 stays set when "self" is absent, so the null default applies. Reading the key, even as
    // JSON null, turns the mask into 0xfffffffe.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          self = nullableLinkDetailApiModelAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameters are the LinkDetailApiModel, the int mask and the marker type Kotlin adds for
    // default arguments.
    val localConstructor: Constructor<TransactionAllocationLinksApiModel> = constructorRef
    ?: TransactionAllocationLinksApiModel::class.java.getDeclaredConstructor(
            LinkDetailApiModel::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      constructorRef = it
    }
    return localConstructor.newInstance(self, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: TransactionAllocationLinksApiModel?) {
    // Null is rejected, so wrap this adapter with nullSafe() to write a null links object.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("self")
    nullableLinkDetailApiModelAdapter.toJson(writer, value.self)
    writer.endObject()
  }
}
