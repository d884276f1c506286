/*
 * Reads and writes the JSON object that holds an expense group's retryable guids and succeeded
 * transactions as ExpenseGroupDetailExpensesApiModel through Moshi. Each list is handled by an
 * adapter built for its parameterized List type, and fromJson records in a bit mask which of the
 * two keys appeared. When both appeared, the data class constructor is called directly. Otherwise
 * a constructor found by reflection, cached in a volatile field, fills the missing properties with
 * their declared null defaults.
 */
package com.sylatix.smartdata.api.groups.models

import com.sylatix.smartdata.api.transactions.models.TransactionApiModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class ExpenseGroupDetailExpensesApiModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ExpenseGroupDetailExpensesApiModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("retryableGuids",
      "succeededTransactions")

  /**
   * Types.newParameterizedType keeps the element type that List::class.java alone would lose to
   * erasure, so the elements are read as String.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "retryableGuids")

  private val nullableListOfTransactionApiModelAdapter:
      JsonAdapter<List<TransactionApiModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TransactionApiModel::class.java),
      emptySet(), "succeededTransactions")

  @Volatile
  private var constructorRef: Constructor<ExpenseGroupDetailExpensesApiModel>? = null

  override fun fromJson(reader: JsonReader): ExpenseGroupDetailExpensesApiModel {
    var retryableGuids: List<String>? = null
    var succeededTransactions: List<TransactionApiModel>? = null
    // Bit 0 stands for retryableGuids and bit 1 for succeededTransactions; each bit is cleared
    // once its key is read, even when the value is JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          retryableGuids = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          succeededTransactions = nullableListOfTransactionApiModelAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both low bits were cleared. Example: a body with only "retryableGuids"
    // leaves 0xfffffffe, with bit 1 still set, so succeededTransactions takes its default null
    // through the reflective constructor.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ExpenseGroupDetailExpensesApiModel(
          retryableGuids = retryableGuids,
          succeededTransactions = succeededTransactions
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: 
          ExpenseGroupDetailExpensesApiModel::class.java.getDeclaredConstructor(
          List::class.java, List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Cached so that later decodes reuse the constructor without another reflective lookup.
        this.constructorRef = it
      }
      // Arguments follow the looked-up signature: the two lists, then the int mask, then the
      // marker slot.
      return localConstructor.newInstance(
          retryableGuids,
          succeededTransactions,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ExpenseGroupDetailExpensesApiModel?) {
    // Throws on null input; wrapping this adapter with nullSafe() writes a JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("retryableGuids")
    nullableListOfStringAdapter.toJson(writer, value_.retryableGuids)
    writer.name("succeededTransactions")
    nullableListOfTransactionApiModelAdapter.toJson(writer, value_.succeededTransactions)
    writer.endObject()
  }

  /**
   * 56 is only the builder's initial capacity.
   */
  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("ExpenseGroupDetailExpensesApiModel").append(')')
    }
}
