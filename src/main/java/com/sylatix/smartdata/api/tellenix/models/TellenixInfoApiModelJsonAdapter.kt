/*
 * Converts TellenixInfoApiModel to and from JSON with Moshi's streaming reader and writer.
 * fromJson reads the two known keys through one shared nullable-String adapter. It records which
 * keys appeared in a bit mask and builds the model through a cached reflective constructor. toJson
 * writes both properties in a fixed order.
 */
package com.sylatix.smartdata.api.tellenix.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TellenixInfoApiModelJsonAdapter(moshi: Moshi) : JsonAdapter<TellenixInfoApiModel>() {
  /**
   * The order fixes the indices selectName returns: 0 for "userGuid", 1 for "tellenix".
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("userGuid", "tellenix")
  
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "userGuid")
  
  /**
   * Volatile so a constructor cached by one thread is visible to the others.
   */
  @Volatile
  private var constructorRef: Constructor<TellenixInfoApiModel>? = null
  
  override fun fromJson(reader: JsonReader): TellenixInfoApiModel {
    var userGuid: String? = null
    var tellenixId: String? = null
    
    reader.beginObject()
    // All bits start set; clearing a bit marks that property as present in the JSON.
    var mask = -1
    while (reader.hasNext()) {
      // Unknown names give -1 and are skipped together with their values.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          userGuid = nullableStringAdapter.fromJson(reader)
          // Example: if only "tellenix" appears, the mask ends as 0xfffffffd, so bit 0 stays set
          // and userGuid takes its default null.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          tellenixId = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    
    // Uses the synthetic defaults constructor so that absent properties take their default values
    val localConstructor: Constructor<TellenixInfoApiModel> =
        this.constructorRef ?: TellenixInfoApiModel::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(userGuid, tellenixId, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: TellenixInfoApiModel?) {
    // A null model is rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userGuid")
    nullableStringAdapter.toJson(writer, value.userGuid)
    writer.name("tellenix")
    nullableStringAdapter.toJson(writer, value.tellenixId)
    writer.endObject()
  }
  
  override fun toString(): String = "GeneratedJsonAdapter(TellenixInfoApiModel)"
}
