/*
 * Converts MileageDetailsApiModel to and from a JSON object with the keys rateGuid, rateName,
 * rate, unit and distance, where guid and name are stored under rateGuid and rateName. Moshi
 * supplies the String and BigDecimal adapters once, at construction, and both directions hand each
 * field to them. Reading collects every field into a local nullable and builds the model only
 * after the whole object is consumed. All five keys are required, and none may be JSON null.
 */
package com.sylatix.smartdata.api.transactions.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.math.BigDecimal

@OptIn(ExperimentalStdlibApi::class)
public class MileageDetailsApiModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MileageDetailsApiModel>() {
  /**
   * The positions of these keys are the indexes that selectName returns, so they must stay in step
   * with the when branches in fromJson: rateGuid is 0 and distance is 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("rateGuid", "rateName", "rate",
      "unit", "distance")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "guid")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "rate")

  public override fun toJson(writer: JsonWriter, value_: MileageDetailsApiModel?) {
    if (value_ == null) {
      // Rejecting null keeps the written value non-null; wrapping the adapter with nullSafe() lets
      // callers write JSON null instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rateGuid")
    stringAdapter.toJson(writer, value_.guid)
    writer.name("rateName")
    stringAdapter.toJson(writer, value_.name)
    writer.name("rate")
    bigDecimalAdapter.toJson(writer, value_.rate)
    writer.name("unit")
    stringAdapter.toJson(writer, value_.unit)
    writer.name("distance")
    bigDecimalAdapter.toJson(writer, value_.distance)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): MileageDetailsApiModel {
    var guid: String? = null
    var name: String? = null
    var rate: BigDecimal? = null
    var unit: String? = null
    var distance: BigDecimal? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a JSON null value fails here with unexpectedNull, while a key
        // that is absent fails later with missingProperty. A repeated key overwrites its earlier
        // value.
        0 -> guid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("guid", "rateGuid",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "rateName",
            reader)
        2 -> rate = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rate", "rate",
            reader)
        3 -> unit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unit", "unit",
            reader)
        4 -> distance = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("distance",
            "distance", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks run only after endObject, so the error names both the Kotlin property and the
    // JSON key that never appeared.
    return MileageDetailsApiModel(
      guid = guid ?: throw Util.missingProperty("guid", "rateGuid", reader),
      name = name ?: throw Util.missingProperty("name", "rateName", reader),
      rate = rate ?: throw Util.missingProperty("rate", "rate", reader),
      unit = unit ?: throw Util.missingProperty("unit", "unit", reader),
      distance = distance ?: throw Util.missingProperty("distance", "distance", reader)
    )
  }

  public override fun toString(): String = "GeneratedJsonAdapter(MileageDetailsApiModel)"
}
