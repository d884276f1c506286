/*
 * Converts WorkflowDefinitionApiModel to and from JSON objects with Moshi, delegating each
 * property's value to an adapter obtained from the supplied Moshi instance. The options table, the
 * branches in fromJson, the mask bits and the constructor signature all share one property order
 * and must be changed together. fromJson collects the values it finds, records which keys were
 * present in a bitmask, and builds the object through the model's default-argument constructor so
 * absent keys keep their declared defaults. toJson writes all fourteen properties in that same
 * order.
 */
package com.sylatix.smartdata.api.workflow.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import com.sylatix.smartdata.api.models.I18nLabelApiModel

import java.lang.reflect.Constructor

public class WorkflowDefinitionApiModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WorkflowDefinitionApiModel>() {
  /**
   * Cached on first use by fromJson; volatile so other threads see the stored constructor, and if
   * two threads look it up at once either result is kept.
   */
  @Volatile
  private var constructorRef: Constructor<WorkflowDefinitionApiModel>? = null

  /**
   * Position in this list is the index selectName returns, so entry i pairs with branch i in
   * fromJson and with mask bit 1 shl i (for example "steps" is index 4 and bit 0x10).
   */
  private val options: JsonReader.Options = JsonReader.Options.of("label", "itemResource",
      "requestorGuid", "callbackResource", "steps", "owningEntityGuid", "presentationURI",
      "itemNote", "requestorCreatedNotificationName", "requestorApprovedNotificationName",
      "requestorRejectedNotificationName", "requestorCancelledNotificationName",
      "requestorErroredNotificationName", "attributes")

  private val nullableI18nLabelApiModelAdapter: JsonAdapter<I18nLabelApiModel?> =
      moshi.adapter(I18nLabelApiModel::class.java, emptySet(), "label")

  /**
   * One nullable adapter serves all eleven String properties, both when reading and when writing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "itemResource")

  /**
   * The parameterized List type makes Moshi decode each element with the
   * WorkStepDefinitionApiModel adapter.
   */
  private val nullableListOfWorkStepDefinitionApiModelAdapter:
      JsonAdapter<List<WorkStepDefinitionApiModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      WorkStepDefinitionApiModel::class.java), emptySet(), "steps")

  private val nullableListOfAttributeApiModelAdapter: JsonAdapter<List<AttributeApiModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AttributeApiModel::class.java),
      emptySet(), "attributes")

  /**
   * Example: an object holding only "label" and "steps" clears bits 0x1 and 0x10, leaving mask0 at
   * -18, so the other twelve properties take their defaults. A JSON null still clears the bit and
   * yields null, not the default, and a repeated key overwrites the earlier value.
   */
  public override fun fromJson(reader: JsonReader): WorkflowDefinitionApiModel {
    // Each bit still set marks a property that was absent and takes its default value.
    var mask0 = -1
    var label: I18nLabelApiModel? = null
    var itemResource: String? = null
    var requestorGuid: String? = null
    var callbackResource: String? = null
    var steps: List<WorkStepDefinitionApiModel>? = null
    var owningEntityGuid: String? = null
    var presentationURI: String? = null
    var itemNote: String? = null
    var requestorCreatedNotificationName: String? = null
    var requestorApprovedNotificationName: String? = null
    var requestorRejectedNotificationName: String? = null
    var requestorCancelledNotificationName: String? = null
    var requestorErroredNotificationName: String? = null
    var attributes: List<AttributeApiModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Names not in options return -1 without being consumed, which is why the -1 branch must
      // skip the name as well as the value.
      when (reader.selectName(options)) {
        0 -> {
          label = nullableI18nLabelApiModelAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          itemResource = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          requestorGuid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          callbackResource = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          steps = nullableListOfWorkStepDefinitionApiModelAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          owningEntityGuid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          presentationURI = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          itemNote = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          requestorCreatedNotificationName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          requestorApprovedNotificationName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          requestorRejectedNotificationName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          requestorCancelledNotificationName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          requestorErroredNotificationName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          attributes = nullableListOfAttributeApiModelAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips the whole value, including any nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Parameter types are the fourteen properties in options order, then the Int mask and the
    // marker type; this must match the model's default-argument constructor exactly or the lookup
    // fails.
    val localConstructor: Constructor<WorkflowDefinitionApiModel> = this.constructorRef ?:
        WorkflowDefinitionApiModel::class.java.getDeclaredConstructor(I18nLabelApiModel::class.java,
        String::class.java, String::class.java, String::class.java, List::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // The trailing null fills the marker parameter; mask0 tells the constructor which arguments to
    // replace with defaults.
    return localConstructor.newInstance(
        label,
        itemResource,
        requestorGuid,
        callbackResource,
        steps,
        owningEntityGuid,
        presentationURI,
        itemNote,
        requestorCreatedNotificationName,
        requestorApprovedNotificationName,
        requestorRejectedNotificationName,
        requestorCancelledNotificationName,
        requestorErroredNotificationName,
        attributes,
        mask0,
        null
    )
  }

  /**
   * Null properties are written as JSON null only when the writer serializes nulls; otherwise
   * Moshi drops both the name and the value.
   */
  public override fun toJson(writer: JsonWriter, value: WorkflowDefinitionApiModel?) {
    // A null model is rejected here, so callers that need null support must wrap this adapter.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    nullableI18nLabelApiModelAdapter.toJson(writer, value.label)
    writer.name("itemResource")
    nullableStringAdapter.toJson(writer, value.itemResource)
    writer.name("requestorGuid")
    nullableStringAdapter.toJson(writer, value.requestorGuid)
    writer.name("callbackResource")
    nullableStringAdapter.toJson(writer, value.callbackResource)
    writer.name("steps")
    nullableListOfWorkStepDefinitionApiModelAdapter.toJson(writer, value.steps)
    writer.name("owningEntityGuid")
    nullableStringAdapter.toJson(writer, value.owningEntityGuid)
    writer.name("presentationURI")
    nullableStringAdapter.toJson(writer, value.presentationURI)
    writer.name("itemNote")
    nullableStringAdapter.toJson(writer, value.itemNote)
    writer.name("requestorCreatedNotificationName")
    nullableStringAdapter.toJson(writer, value.requestorCreatedNotificationName)
    writer.name("requestorApprovedNotificationName")
    nullableStringAdapter.toJson(writer, value.requestorApprovedNotificationName)
    writer.name("requestorRejectedNotificationName")
    nullableStringAdapter.toJson(writer, value.requestorRejectedNotificationName)
    writer.name("requestorCancelledNotificationName")
    nullableStringAdapter.toJson(writer, value.requestorCancelledNotificationName)
    writer.name("requestorErroredNotificationName")
    nullableStringAdapter.toJson(writer, value.requestorErroredNotificationName)
    writer.name("attributes")
    nullableListOfAttributeApiModelAdapter.toJson(writer, value.attributes)
    writer.endObject()
  }

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("WorkflowDefinitionApiModel").append(')') }
}
