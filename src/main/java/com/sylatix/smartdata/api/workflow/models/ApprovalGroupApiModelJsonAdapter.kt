/*
 * Converts ApprovalGroupApiModel to and from JSON with Moshi. fromJson matches each name against a
 * fixed option list and reads each known field through a nested adapter. It records in a bitmask
 * which fields appeared, then builds the model through Kotlin's default-arguments constructor,
 * which is looked up by reflection once and cached. toJson writes both fields in declared order.
 */
package com.sylatix.smartdata.api.workflow.models

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ADVICE: generated code
 */
class ApprovalGroupApiModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApprovalGroupApiModel>() {
  /**
   * Position here fixes the branch in fromJson: 0 is workflowStepGuid, 1 is approvers.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("workflowStepGuid",
      "approvers")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "workflowStepGuid")

  private val nullableListOfApproverApiModelAdapter: JsonAdapter<List<ApproverApiModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ApproverApiModel::class.java), emptySet(), "approvers")

  /**
   * Volatile so a constructor cached by one thread is seen by others; if two threads race, the
   * lookup just runs again.
   */
  @Volatile
  private var constructorRef: Constructor<ApprovalGroupApiModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ApprovalGroupApiModel)"

  override fun fromJson(reader: JsonReader): ApprovalGroupApiModel {
    var workflowStepGuid: String? = null
    var approvers: List<ApproverApiModel>? = null
    // Each set bit tells the constructor to use that parameter's default, and reading a field
    // clears its bit; with only approvers present, mask0 ends at -3.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          workflowStepGuid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          approvers = nullableListOfApproverApiModelAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<ApprovalGroupApiModel> = this.constructorRef ?:
        ApprovalGroupApiModel::class.java.getDeclaredConstructor(String::class.java,
            List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // The trailing null fills the constructor's marker slot.
    return localConstructor.newInstance(
        workflowStepGuid,
        approvers,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: ApprovalGroupApiModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("workflowStepGuid")
    nullableStringAdapter.toJson(writer, value.workflowStepGuid)
    writer.name("approvers")
    nullableListOfApproverApiModelAdapter.toJson(writer, value.approvers)
    writer.endObject()
  }
}
