/*
 * Converts TransactionLinksApiModel to and from a JSON object of seven optional link details.
 * fromJson matches keys against a fixed options table, decodes each value with one shared adapter
 * and records the keys it found in a bit mask. It then builds the object through a reflected
 * constructor that is looked up once and cached. toJson writes the properties back in the same
 * order.
 */
package com.sylatix.smartdata.api.transactions.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import com.sylatix.smartdata.api.models.LinkDetailApiModel

import java.lang.reflect.Constructor

@Suppress("unused")
class TransactionLinksApiModelJsonAdapter(moshi: Moshi) : JsonAdapter<TransactionLinksApiModel>() {
  /**
   * selectName returns an index into this list, so the order must match the when branches in
   * fromJson: "self" is 0 and "transactionApproval" is 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("self", "primaryTax", "allocations",
      "splits", "receipt", "receiptFile", "transactionApproval")

  /**
   * All seven properties have the same nullable type, so this one adapter decodes and encodes
   * every one of them.
   */
  private val nullableLinkDetailApiModelAdapter: JsonAdapter<LinkDetailApiModel?> =
      moshi.adapter(LinkDetailApiModel::class.java, emptySet(), "self")

  @Volatile
  private var constructorRef: Constructor<TransactionLinksApiModel>? = null

  override fun fromJson(reader: JsonReader): TransactionLinksApiModel {
    var `self`: LinkDetailApiModel? = null
    var `primaryTax`: LinkDetailApiModel? = null
    var `allocations`: LinkDetailApiModel? = null
    var `splits`: LinkDetailApiModel? = null
    var `receipt`: LinkDetailApiModel? = null
    var `receiptFile`: LinkDetailApiModel? = null
    var `transactionApproval`: LinkDetailApiModel? = null
    // A cleared bit marks a property read from JSON; set bits fall back to the constructor defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys outside the options table are dropped along with their value, whatever its shape.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          `self` = nullableLinkDetailApiModelAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null. For example, if only "self" and
          // "splits" are present, mask0 goes from -1 to -10, with bits 0 and 3 cleared.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          `primaryTax` = nullableLinkDetailApiModelAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          `allocations` = nullableLinkDetailApiModelAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          `splits` = nullableLinkDetailApiModelAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          `receipt` = nullableLinkDetailApiModelAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          `receiptFile` = nullableLinkDetailApiModelAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          `transactionApproval` = nullableLinkDetailApiModelAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
      }
    }
    reader.endObject()
    var constructorRef = this.constructorRef
    if (constructorRef == null) {
      // Kotlin's default-arguments constructor takes the seven values, then the int mask, then a
      // marker parameter.
      constructorRef = TransactionLinksApiModel::class.java.getDeclaredConstructor(
          LinkDetailApiModel::class.java, LinkDetailApiModel::class.java, LinkDetailApiModel::class.java,
              LinkDetailApiModel::class.java, LinkDetailApiModel::class.java, LinkDetailApiModel::class.java,
          LinkDetailApiModel::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructorRef
    }
    // For each set bit, the constructor ignores the passed value and uses the declared default,
    // null. The marker argument is passed as null.
    return constructorRef!!.newInstance(`self`, `primaryTax`, `allocations`, `splits`, `receipt`, `receiptFile`,
        `transactionApproval`, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: TransactionLinksApiModel?) {
    if (value == null) {
      throw java.lang.NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Each property is handed to the writer in a fixed order, and nulls go through the nullable
    // adapter.
    writer.name("self")
    nullableLinkDetailApiModelAdapter.toJson(writer, value.self)
    writer.name("primaryTax")
    nullableLinkDetailApiModelAdapter.toJson(writer, value.primaryTax)
    writer.name("allocations")
    nullableLinkDetailApiModelAdapter.toJson(writer, value.allocations)
    writer.name("splits")
    nullableLinkDetailApiModelAdapter.toJson(writer, value.splits)
    writer.name("receipt")
    nullableLinkDetailApiModelAdapter.toJson(writer, value.receipt)
    writer.name("receiptFile")
    nullableLinkDetailApiModelAdapter.toJson(writer, value.receiptFile)
    writer.name("transactionApproval")
    nullableLinkDetailApiModelAdapter.toJson(writer, value.transactionApproval)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(TransactionLinksApiModel)"
}
