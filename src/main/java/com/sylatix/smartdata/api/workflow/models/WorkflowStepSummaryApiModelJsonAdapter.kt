/*
 * Decodes and encodes WorkflowStepSummaryApiModel as a JSON object with the keys workflowStepGuid,
 * status, _links and comments, using Moshi. fromJson reads each known key through the adapter for
 * its type and clears one bit in an int mask. It then passes the values and the mask to the
 * model's synthetic Kotlin default-argument constructor, so any key that is absent takes the class
 * default. toJson writes the same four keys back in a fixed order.
 */
package com.sylatix.smartdata.api.workflow.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WorkflowStepSummaryApiModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WorkflowStepSummaryApiModel>() {
  /**
   * selectName returns the position of the key in this list, so the order here must match the when
   * branches, the mask bit each branch clears and the constructor parameter order.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of(
          "workflowStepGuid",
          "status",
          "_links",
          "comments",
      )

  /**
   * This adapter is used for both string properties, workflowStepGuid and comments.
   */
  private val nullableStringAdapter: JsonAdapter<kotlin.String?> =
      moshi.adapter(kotlin.String::class.java, emptySet(), "workflowStepGuid")

  private val nullableStatusEnumAdapter: JsonAdapter<WorkflowStepSummaryApiModel.StatusEnum?> =
      moshi.adapter(WorkflowStepSummaryApiModel.StatusEnum::class.java, emptySet(), "status")

  private val nullableWorkflowStepLinksApiModelAdapter:
      JsonAdapter<WorkflowStepLinksApiModel?> =
        moshi.adapter(WorkflowStepLinksApiModel::class.java, emptySet(), "links")

  /**
   * The reflective constructor lookup is cached after the first fromJson call; if two threads make
   * their first call at once, each may look it up.
   */
  @Volatile
  private var constructorRef:
      Constructor<WorkflowStepSummaryApiModel>? =
        null


  /**
   * @param reader `JsonReader` to read the JSON stream from
	 */
  override fun fromJson(reader: JsonReader): WorkflowStepSummaryApiModel {
    var workflowStepGuid: kotlin.String? = null
    var status: WorkflowStepSummaryApiModel.StatusEnum? = null
    var links: WorkflowStepLinksApiModel? = null
    var comments: kotlin.String? = null
    // All 32 bits start set, and each key found clears its own bit. If only status and comments
    // are present, -1 and ~2 and ~8 gives 0xFFFFFFF5, so bits 0 and 2 stay set and
    // workflowStepGuid and links take their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          workflowStepGuid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        1 -> {
          status = nullableStatusEnumAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }

        2 -> {
          links = nullableWorkflowStepLinksApiModelAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }

        3 -> {
          comments = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The signature is the four property types, then the int mask, then the marker type that
    // Kotlin gives its default-argument constructor.
    val localConstructor: Constructor<WorkflowStepSummaryApiModel> =
      this.constructorRef ?:
        WorkflowStepSummaryApiModel::class.java.getDeclaredConstructor(
    kotlin.String::class.java, WorkflowStepSummaryApiModel.StatusEnum::class.java, WorkflowStepLinksApiModel::class.java, kotlin.String::class.java,
             Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // The final null fills the marker parameter; the mask picks which arguments are replaced by
    // defaults.
    return localConstructor.newInstance(
    workflowStepGuid, status, links, comments,
             mask0,
             null
        )
  }

  /**
   * @param writer `JsonWriter` to write the JSON stream to
   * @param value the Kotlin type to be converted and written as JSON
	 */
  override fun toJson(writer: JsonWriter, value: WorkflowStepSummaryApiModel?) {
    // A null root value is rejected here; nullSafe() is the wrapper that writes JSON null instead.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every key is written on each call, even when its value is null; the writer's serializeNulls
    // setting decides whether null entries appear.
    writer.beginObject()
    writer.name("workflowStepGuid")
    nullableStringAdapter.toJson(writer, value.workflowStepGuid)

    writer.name("status")
    nullableStatusEnumAdapter.toJson(writer, value.status)

    writer.name("_links")
    nullableWorkflowStepLinksApiModelAdapter.toJson(writer, value.links)

    writer.name("comments")
    nullableStringAdapter.toJson(writer, value.comments)

    writer.endObject()
  }

  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("WorkflowStepSummaryApiModel").append(')') }
}
