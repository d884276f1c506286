/*
 * Converts CreateTaxApiModel to and from JSON with Moshi. fromJson matches each name against a
 * fixed option list, reads the value with a shared Double or String adapter and clears that
 * field's mask bit. The model is then built through the defaults constructor, which is found once
 * by reflection and cached. toJson writes all six names in a fixed order.
 */
package com.sylatix.smartdata.api.tax.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreateTaxApiModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateTaxApiModel>() {
  /**
   * Option indexes 0 to 5 map to the when cases and to mask bits 0x01 to 0x20, so a new field must
   * extend this list, the when, the mask and the constructor signature together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "type", "currencyCode",
      "transactionGuid", "taxRateGuid", "percentage")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
      "amount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")

  /**
   * Volatile makes a constructor stored by one thread visible to others; a race only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<CreateTaxApiModel>? = null

  override fun fromJson(reader: JsonReader): CreateTaxApiModel {
    var amount: Double? = null
    var type: String? = null
    var currencyCode: String? = null
    var transactionGuid: String? = null
    var taxRateGuid: String? = null
    var percentage: Double? = null
    // All bits start set, meaning every parameter takes its default, and each field present in the
    // JSON clears its bit. For {"amount":5.0,"type":"VAT"}, bits 0x1 and 0x2 are cleared, giving
    // -4, so the other four fields use their defaults. An explicit JSON null still clears its bit.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          amount = nullableDoubleAdapter.fromJson(reader)
          mask = mask and 0x00000001.inv()
        }
        1 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000002.inv()
        }
        2 -> {
          currencyCode = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000004.inv()
        }
        3 -> {
          transactionGuid = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000008.inv()
        }
        4 -> {
          taxRateGuid = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000010.inv()
        }
        5 -> {
          percentage = nullableDoubleAdapter.fromJson(reader)
          mask = mask and 0x00000020.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Read the field once so a concurrent write cannot change it between the null check and the
    // call.
    val localConstructor: Constructor<CreateTaxApiModel>? = constructorRef
    if (localConstructor == null) {
      // The parameters are the six properties, the mask as a primitive int and Moshi's marker
      // type, matching the constructor Kotlin adds for default arguments; null is passed for the
      // marker.
      val constructor = CreateTaxApiModel::class.java.getDeclaredConstructor(Double::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, String::class.java, Double::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructor
      return constructor.newInstance(amount, type, currencyCode, transactionGuid, taxRateGuid, percentage, mask,
          null)
    }
    return localConstructor.newInstance(amount, type, currencyCode, transactionGuid, taxRateGuid, percentage, mask,
        null)
  }

  override fun toJson(writer: JsonWriter, value: CreateTaxApiModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    nullableDoubleAdapter.toJson(writer, value.amount)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("currencyCode")
    nullableStringAdapter.toJson(writer, value.currencyCode)
    writer.name("transactionGuid")
    nullableStringAdapter.toJson(writer, value.transactionGuid)
    writer.name("taxRateGuid")
    nullableStringAdapter.toJson(writer, value.taxRateGuid)
    writer.name("percentage")
    nullableDoubleAdapter.toJson(writer, value.percentage)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("CreateTaxApiModel").append(')')
    }
}
