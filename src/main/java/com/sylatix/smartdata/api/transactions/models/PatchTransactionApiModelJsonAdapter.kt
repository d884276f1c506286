/*
 * Reads and writes PatchTransactionApiModel as a JSON object with the keys status and
 * transactionDetails, passing each value to an adapter taken from the Moshi instance. fromJson
 * matches each key against a fixed options list and clears one bit in mask0 per key it reads. It
 * then builds the model through the defaults constructor, so keys that are absent take the
 * declared defaults. That constructor is looked up by reflection on first use and cached in a
 * volatile field shared across calls.
 */
package com.sylatix.smartdata.api.transactions.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PatchTransactionApiModelJsonAdapter(moshi: Moshi) : JsonAdapter<PatchTransactionApiModel>() {
  /**
   * selectName returns the index in this list, so 0 and 1 in fromJson map to status and
   * transactionDetails in that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "transactionDetails")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "status")

  private val nullableBusinessJustificationApiModelAdapter: JsonAdapter<BusinessJustificationApiModel?> =
      moshi.adapter(BusinessJustificationApiModel::class.java, emptySet(), "businessJustification")

  /**
   * Two threads may both find this null and each look up the constructor; both get the same
   * constructor, so the race only repeats work.
   */
  @Volatile
  private var constructorRef: Constructor<PatchTransactionApiModel>? = null

  override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("PatchTransactionApiModel").append(')')
  }

  override fun fromJson(reader: JsonReader): PatchTransactionApiModel {
    var status: String? = null
    var businessJustification: BusinessJustificationApiModel? = null
    // A cleared bit marks a parameter that was read; set bits fall back to the default value
    var mask0 = -1
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are dropped, name and value together, and do not touch the mask.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          status = nullableStringAdapter.fromJson(reader)
          // Example: a body holding only status ends with mask0 = -1 and 0x1.inv() = -2, so bit 1
          // stays set and the constructor uses the default for businessJustification.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          businessJustification = nullableBusinessJustificationApiModelAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
      }
    }
    reader.endObject()
    val localConstructorRef = this.constructorRef
    return if (localConstructorRef == null) {
      // The parameters match the defaults constructor: the two properties, the int bitmask and a
      // marker type, which the trailing null argument fills.
      val constructor = PatchTransactionApiModel::class.java.getDeclaredConstructor(
          String::class.java,
          BusinessJustificationApiModel::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructor
      constructor.newInstance(status, businessJustification, mask0, null)
    } else {
      localConstructorRef.newInstance(status, businessJustification, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: PatchTransactionApiModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    writer.name("transactionDetails")
    nullableBusinessJustificationApiModelAdapter.toJson(writer, value.businessJustification)
    writer.endObject()
  }
}
