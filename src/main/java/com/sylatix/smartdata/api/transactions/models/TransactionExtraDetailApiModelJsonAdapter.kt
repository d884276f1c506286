/*
 * Converts TransactionExtraDetailApiModel to and from JSON, mapping businessJustification to
 * description and isPersonal to personal. Both fields are nullable, so writing always emits both
 * keys, possibly as null, and reading accepts values that are null or absent. fromJson records in
 * a bitmask which keys appeared and uses it to choose between the plain constructor and the Kotlin
 * defaults constructor.
 */
package com.sylatix.smartdata.api.transactions.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
public class TransactionExtraDetailApiModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TransactionExtraDetailApiModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("description", "personal")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "businessJustification")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isPersonal")

  public override fun toJson(writer: JsonWriter, value_: TransactionExtraDetailApiModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.businessJustification)
    writer.name("personal")
    nullableBooleanAdapter.toJson(writer, value_.isPersonal)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): TransactionExtraDetailApiModel {
    var businessJustification: String? = null
    var isPersonal: Boolean? = null
    // Every bit starts set. Bit 0 is cleared when description is read and bit 1 when personal is
    // read, so seeing both leaves 0xfffffffc.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          businessJustification = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          isPersonal = nullableBooleanAdapter.fromJson(reader)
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
    return if (mask0 == 0xfffffffc.toInt()) {
      TransactionExtraDetailApiModel(
        businessJustification = businessJustification,
        isPersonal = isPersonal
      )
    } else {
      // Bits that are still set tell the synthetic constructor which parameters take their
      // declared defaults. For example, if only personal is present, mask0 stays at 0xfffffffe and
      // businessJustification gets its default. The constructor is found by reflection on first
      // use and then cached.
      val localConstructor: Constructor<TransactionExtraDetailApiModel> =
          this.constructorRef ?:
          TransactionExtraDetailApiModel::class.java.getDeclaredConstructor(String::class.java,
          Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      localConstructor.newInstance(
          businessJustification,
          isPersonal,
          mask0,
          null
      )
    }
  }

  /**
   * Volatile, so a constructor cached by one thread is visible to the others; concurrent first
   * calls may each perform the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<TransactionExtraDetailApiModel>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(TransactionExtraDetailApiModel)"
}
