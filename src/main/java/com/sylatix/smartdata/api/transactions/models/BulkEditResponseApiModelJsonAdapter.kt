/*
 * Converts JSON objects to and from BulkEditResponseApiModel, whose single list property is
 * nullable with a null default. fromJson reads "failedTransactionGuids" if present, marks it as
 * read in a bit mask and skips other keys. It then calls a cached reflected defaults constructor,
 * so the default applies only when the key was absent. toJson always writes the one key from the
 * model's value.
 */
package com.sylatix.smartdata.api.transactions.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BulkEditResponseApiModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BulkEditResponseApiModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("failedTransactionGuids")

  /**
   * Nullable adapter, so an explicit JSON null is accepted and stored rather than rejected.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "failedTransactionGuids")

  @Volatile
  private var constructorRef: Constructor<BulkEditResponseApiModel>? = null

  override fun fromJson(reader: JsonReader): BulkEditResponseApiModel {
    var failedTransactionGuids: List<String>? = null
    // A cleared bit marks a parameter that was read and must not take its default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          failedTransactionGuids =
            nullableListOfStringAdapter.fromJson(reader)
          // Clearing bit 0 turns -1 into -2, telling the constructor to keep the value just read.
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The list type is erased to List in the lookup; the Int and marker pick the constructor that
    // applies the mask.
    val localConstructor: Constructor<BulkEditResponseApiModel> = this.constructorRef
      ?: BulkEditResponseApiModel::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(failedTransactionGuids, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: BulkEditResponseApiModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("failedTransactionGuids")
    // The list is handed to the nullable list adapter, which writes each string element in order.
    nullableListOfStringAdapter.toJson(writer, value.failedTransactionGuids)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(BulkEditResponseApiModel)"
}
