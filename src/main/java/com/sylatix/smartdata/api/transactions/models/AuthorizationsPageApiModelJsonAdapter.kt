/*
 * Reads and writes AuthorizationsPageApiModel as a JSON object through Moshi's streaming API. The
 * list adapter is built from a parameterized List type, so each element is decoded by the
 * AuthorizationApiModel adapter from the same Moshi. fromJson collects the two keys and skips any
 * others. It checks for missing keys only after endObject. toJson writes total first, then
 * authorizations.
 */
package com.sylatix.smartdata.api.transactions.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class AuthorizationsPageApiModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<AuthorizationsPageApiModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("total", "authorizations")

  /**
   * Int::class.java is the primitive int class, so a JSON null or a non-integer value for total
   * throws from this adapter itself.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
      emptySet(), "total")

  private val listOfAuthorizationApiModelAdapter: JsonAdapter<List<AuthorizationApiModel>?> =
      moshi.adapter<List<AuthorizationApiModel>?>(Types.newParameterizedType(List::class.java,
      AuthorizationApiModel::class.java), emptySet(), "authorizations")

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("AuthorizationsPageApiModel").append(')') }

  public override fun fromJson(reader: JsonReader): AuthorizationsPageApiModel {
    // total1 is a boxed Int? so that an absent key stays null and is caught by missingProperty
    // below; for example, {"authorizations": []} fails there.
    var total1: Int? = null
    var authorizations1: List<AuthorizationApiModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> total1 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
        1 -> authorizations1 = listOfAuthorizationApiModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authorizations",
            "authorizations", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty authorizations array is accepted and gives an empty list; only an absent or null
    // value is rejected.
    return AuthorizationsPageApiModel(
        total = total1 ?: throw Util.missingProperty("total", "total", reader),
        authorizations = authorizations1 ?: throw Util.missingProperty("authorizations", "authorizations",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AuthorizationsPageApiModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total")
    intAdapter.toJson(writer, value_.total)
    writer.name("authorizations")
    listOfAuthorizationApiModelAdapter.toJson(writer, value_.authorizations)
    writer.endObject()
  }
}
