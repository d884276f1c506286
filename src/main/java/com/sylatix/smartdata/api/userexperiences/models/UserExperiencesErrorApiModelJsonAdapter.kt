/*
 * Reads and writes the error model as a JSON object with the fields code and description, and
 * hands each value to an adapter obtained from Moshi. fromJson accepts the names in any order and
 * keeps the last value seen for each field. It builds the model only after the object closes.
 * toJson writes both fields every time.
 */
package com.sylatix.smartdata.api.userexperiences.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UserExperiencesErrorApiModelJsonAdapter(moshi: Moshi) :
  JsonAdapter<UserExperiencesErrorApiModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "description")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "description")

  public override fun fromJson(reader: JsonReader): UserExperiencesErrorApiModel {
    var code: Int? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index into options, 0 for code and 1 for description, or -1 for any
      // other name.
      when (reader.selectName(options)) {
        0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        1 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field that never appeared throws a missing-property error here, while an explicit JSON
    // null has already thrown unexpectedNull above. Constructing the model also resolves
    // validationError, so an unknown code fails at this point.
    return UserExperiencesErrorApiModel(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UserExperiencesErrorApiModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value_.code)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("UserExperiencesErrorApiModel").append(')')
    }
}
