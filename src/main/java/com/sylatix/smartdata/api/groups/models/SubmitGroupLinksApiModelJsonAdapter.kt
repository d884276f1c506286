/*
 * Moshi adapter for SubmitGroupLinksApiModel. fromJson marks each key it reads in a bit mask, then
 * calls the plain constructor when all three appeared. Otherwise it calls the cached
 * default-argument constructor. toJson writes self, reviews and reviewer in that order. All three
 * links share a single LinkDetailApiModel adapter.
 */
package com.sylatix.smartdata.api.groups.models

import com.sylatix.smartdata.api.models.LinkDetailApiModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class SubmitGroupLinksApiModelJsonAdapter(
	moshi: Moshi
) : JsonAdapter<SubmitGroupLinksApiModel>() {
  /**
   * Positions 0 to 2 match the when branches in fromJson. Reordering them would send values to the
   * wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("self", "reviews", "reviewer")

  private val nullableLinkDetailApiModelAdapter: JsonAdapter<LinkDetailApiModel?> =
      moshi.adapter(LinkDetailApiModel::class.java, emptySet(), "self")

  /**
   * Filled on the first partial object and reused after that. Volatile publishes it to other
   * threads.
   */
  @Volatile
  private var constructorRef: Constructor<SubmitGroupLinksApiModel>? = null

  /**
   * Capacity 46 is the exact length of "GeneratedJsonAdapter(SubmitGroupLinksApiModel)".
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("SubmitGroupLinksApiModel").append(')') }

  override fun fromJson(reader: JsonReader): SubmitGroupLinksApiModel {
    var result0: LinkDetailApiModel? = null
    var result1: LinkDetailApiModel? = null
    var result2: LinkDetailApiModel? = null
    // All ones at the start. Reading key n clears bit n, so after the loop the low three bits show
    // which links were missing.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // self
          result0 = nullableLinkDetailApiModelAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          // reviews
          result1 = nullableLinkDetailApiModelAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          // reviewer
          result2 = nullableLinkDetailApiModelAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped with their whole value, so extra server fields do not fail
          // parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three properties were present
    return if (mask0 == 0xfffffff8.toInt()) {
      SubmitGroupLinksApiModel(
        self = result0,
        reviews = result1,
        reviewer = result2
      )
    } else {
      // Example: if only "self" arrives, mask0 is 0xfffffffe. Bits 1 and 2 stay set, so reviews
      // and reviewer take their null defaults through this constructor.
      val localConstructor: Constructor<SubmitGroupLinksApiModel> = this.constructorRef ?:
          SubmitGroupLinksApiModel::class.java.getDeclaredConstructor(LinkDetailApiModel::class.java,
          LinkDetailApiModel::class.java, LinkDetailApiModel::class.java, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      // The final null stands in for the DefaultConstructorMarker parameter.
      localConstructor.newInstance(
          result0,
          result1,
          result2,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SubmitGroupLinksApiModel?) {
    // Null input throws. Callers who need null output must wrap the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Null links are passed to the writer as null, and the writer's serializeNulls setting decides
    // whether the key appears.
    writer.name("self")
    nullableLinkDetailApiModelAdapter.toJson(writer, value_.self)
    writer.name("reviews")
    nullableLinkDetailApiModelAdapter.toJson(writer, value_.reviews)
    writer.name("reviewer")
    nullableLinkDetailApiModelAdapter.toJson(writer, value_.reviewer)
    writer.endObject()
  }
}
