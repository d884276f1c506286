/*
 * Converts between JSON and RealCardAccountsApiModel, whose single property holds a list of
 * account summaries. fromJson reads "realCardAccounts" through a list adapter and records in one
 * mask bit whether the key appeared. It then calls the cached Kotlin default-arguments
 * constructor, and toJson writes the list back under the same key.
 */
package com.sylatix.smartdata.api.accounts.models

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GENERATED CODE - DO NOT MODIFY BY HAND
 */
class RealCardAccountsApiModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RealCardAccountsApiModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("realCardAccounts")

  /**
   * newParameterizedType gives Moshi the full List<RealCardAccountSummaryApiModel> type, so the
   * elements go through whatever adapter Moshi resolves for the summary model.
   */
  private val nullableListOfRealCardAccountSummaryApiModelAdapter:
      JsonAdapter<List<RealCardAccountSummaryApiModel>?> =
      moshi.adapter<List<RealCardAccountSummaryApiModel>?>(Types.newParameterizedType(List::class.java,
      RealCardAccountSummaryApiModel::class.java), emptySet(), "realCardAccounts")

  @Volatile
  private var constructorRef: Constructor<RealCardAccountsApiModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(RealCardAccountsApiModel)"

  override fun fromJson(reader: JsonReader): RealCardAccountsApiModel {
    // The bit stays set while the field is absent, so the constructor falls back to its default.
    var mask0 = -1
    var realCardAccounts: List<RealCardAccountSummaryApiModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          realCardAccounts = nullableListOfRealCardAccountSummaryApiModelAdapter.fromJson(reader)
          // With {"realCardAccounts": null}, mask0 becomes -2 and null is passed; an empty object
          // leaves mask0 at -1, so the default applies instead.
          mask0 = mask0 and (1 shl 0).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameters are the list, the int mask and the marker.
    val localConstructor: Constructor<RealCardAccountsApiModel> = this.constructorRef ?:
        RealCardAccountsApiModel::class.java.getDeclaredConstructor(List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        realCardAccounts,
        mask0,
        null
    )
  }

  /**
   * A null model throws instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value: RealCardAccountsApiModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("realCardAccounts")
    nullableListOfRealCardAccountSummaryApiModelAdapter.toJson(writer, value.realCardAccounts)
    writer.endObject()
  }
}
