/*
 * Converts WorkflowSummaryApiModel to and from a JSON object with seven keys, using Moshi adapters
 * that are built once per instance from the given Moshi. fromJson reads each key it knows into a
 * local, skips any other key and records which keys were seen in a bit mask. It then calls the
 * data class's synthetic default-argument constructor, which is found by reflection and cached.
 * toJson writes all seven keys in the same order as the options list.
 */
package com.sylatix.smartdata.api.workflow.models

import com.sylatix.smartdata.api.models.I18nLabelApiModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WorkflowSummaryApiModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WorkflowSummaryApiModel>() {
  /**
   * The index that selectName returns for each key is the branch number and the bit position used
   * in fromJson, so adding a key means changing this list, the branches, the constructor signature
   * and toJson together.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of(
          "requestId",
          "statusCodeLabel",
          "requestTypeLabel",
          "dateRequested",
          "dateCompleted",
          "_links",
          "attributes",
      )

  /**
   * requestId is the only String property, so this adapter serves it alone.
   */
  private val nullableStringAdapter: JsonAdapter<kotlin.String?> =
      moshi.adapter(kotlin.String::class.java, emptySet(), "requestId")

  /**
   * Both statusCodeLabel and requestTypeLabel are decoded and encoded by this one adapter.
   */
  private val nullableI18nLabelApiModelAdapter: JsonAdapter<I18nLabelApiModel?> =
      moshi.adapter(I18nLabelApiModel::class.java, emptySet(), "statusCodeLabel")

  /**
   * This single adapter handles both dateRequested and dateCompleted; it comes from whatever
   * ZonedDateTime adapter the given Moshi has registered.
   */
  private val nullableZonedDateTimeAdapter: JsonAdapter<java.time.ZonedDateTime?> =
      moshi.adapter(java.time.ZonedDateTime::class.java, emptySet(), "dateRequested")

  private val nullableWorkflowLinksApiModelAdapter: JsonAdapter<WorkflowLinksApiModel?> =
      moshi.adapter(WorkflowLinksApiModel::class.java, emptySet(), "links")

  /**
   * The type is built as List of AttributeApiModel, so each element goes through the element
   * adapter rather than being read as an untyped list.
   */
  private val nullableListOfAttributeApiModelAdapter:
      JsonAdapter<kotlin.collections.List<AttributeApiModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            AttributeApiModel::class.java), emptySet(), "attributes")

  @Volatile
  private var constructorRef:
      Constructor<WorkflowSummaryApiModel>? =
        null


  /**
   * @param reader `JsonReader` to read the JSON stream from
	 */
  override fun fromJson(reader: JsonReader): WorkflowSummaryApiModel {
    var requestId: kotlin.String? = null
    var statusCodeLabel: I18nLabelApiModel? = null
    var requestTypeLabel: I18nLabelApiModel? = null
    var dateRequested: java.time.ZonedDateTime? = null
    var dateCompleted: java.time.ZonedDateTime? = null
    var links: WorkflowLinksApiModel? = null
    var attributes: kotlin.collections.List<AttributeApiModel>? = null
    // Bit n is cleared when the key at options index n is read. For example, a payload with only
    // requestId and attributes gives -1 and ~1 and ~64, which is 0xFFFFFFBE, and the other five
    // properties take their data class defaults of null. A missing key and an explicit JSON null
    // therefore produce the same object here.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          requestId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        1 -> {
          statusCodeLabel = nullableI18nLabelApiModelAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }

        2 -> {
          requestTypeLabel = nullableI18nLabelApiModelAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }

        3 -> {
          dateRequested = nullableZonedDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }

        4 -> {
          dateCompleted = nullableZonedDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }

        5 -> {
          links = nullableWorkflowLinksApiModelAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }

        6 -> {
          attributes = nullableListOfAttributeApiModelAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameter classes must follow the data class's constructor order, followed by the int
    // mask and the default-constructor marker; any mismatch makes the lookup fail.
    val localConstructor: Constructor<WorkflowSummaryApiModel> =
      this.constructorRef ?:
        WorkflowSummaryApiModel::class.java.getDeclaredConstructor(
    kotlin.String::class.java, I18nLabelApiModel::class.java, I18nLabelApiModel::class.java, java.time.ZonedDateTime::class.java,
             java.time.ZonedDateTime::class.java, WorkflowLinksApiModel::class.java, kotlin.collections.List::class.java,
             Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // The mask is passed as the eighth argument, and null fills the marker slot.
    return localConstructor.newInstance(
    requestId, statusCodeLabel, requestTypeLabel, dateRequested,
             dateCompleted, links, attributes,
             mask0,
             null
        )
  }

  /**
   * @param writer `JsonWriter` to write the JSON stream to
   * @param value the Kotlin type to be converted and written as JSON
	 */
  override fun toJson(writer: JsonWriter, value: WorkflowSummaryApiModel?) {
    // Null values are refused here; callers that need JSON null must wrap the adapter in
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    // The keys are written in declaration order, and null properties are still named; the writer's
    // serializeNulls setting decides whether they are emitted.
    writer.beginObject()
    writer.name("requestId")
    nullableStringAdapter.toJson(writer, value.requestId)

    writer.name("statusCodeLabel")
    nullableI18nLabelApiModelAdapter.toJson(writer, value.statusCodeLabel)

    writer.name("requestTypeLabel")
    nullableI18nLabelApiModelAdapter.toJson(writer, value.requestTypeLabel)

    writer.name("dateRequested")
    nullableZonedDateTimeAdapter.toJson(writer, value.dateRequested)

    writer.name("dateCompleted")
    nullableZonedDateTimeAdapter.toJson(writer, value.dateCompleted)

    writer.name("_links")
    nullableWorkflowLinksApiModelAdapter.toJson(writer, value.links)

    writer.name("attributes")
    nullableListOfAttributeApiModelAdapter.toJson(writer, value.attributes)

    writer.endObject()
  }

  /**
   * 49 is only the starting capacity of the builder.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("WorkflowSummaryApiModel").append(')') }
}
