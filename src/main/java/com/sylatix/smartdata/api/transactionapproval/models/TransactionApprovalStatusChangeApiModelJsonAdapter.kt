/*
 * Converts JSON objects to and from TransactionApprovalStatusChangeApiModel, reading and writing
 * its three string fields with one shared nullable String adapter. fromJson reads keys in any
 * order, records each one seen as a cleared bit in mask0 and ignores unknown keys. After the
 * object closes it calls a reflected defaults constructor with the three values and the mask, so
 * omitted fields take the model's null defaults. toJson writes all three keys in a fixed order.
 */
package com.sylatix.smartdata.api.transactionapproval.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TransactionApprovalStatusChangeApiModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TransactionApprovalStatusChangeApiModel>() {
  /**
   * The option indexes 0, 1 and 2 map to workflowGuid, progress and status in the when branches
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("workflowGuid", "progress", "status")

  /**
   * One adapter serves all three fields because each is a nullable String.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "workflowGuid")

  @Volatile
  private var constructorRef: Constructor<TransactionApprovalStatusChangeApiModel>? = null

  override fun fromJson(reader: JsonReader): TransactionApprovalStatusChangeApiModel {
    reader.beginObject()
    // A cleared bit marks a parameter that was read and must not take its default value.
    var mask0 = -1
    var workflowGuid: String? = null
    var progress: String? = null
    var status: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          workflowGuid = nullableStringAdapter.fromJson(reader)
          // Bits 1, 2 and 4 match the constructor's parameter order; reading only progress and
          // status leaves mask0 as -7, so only workflowGuid takes its default.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          progress = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          status = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Any other key is skipped with its value instead of raising an error.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<TransactionApprovalStatusChangeApiModel> = this.constructorRef
      ?: TransactionApprovalStatusChangeApiModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(workflowGuid, progress, status, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: TransactionApprovalStatusChangeApiModel?) {
    // A null model throws here; writing one requires wrapping the adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("workflowGuid")
    nullableStringAdapter.toJson(writer, value.workflowGuid)
    writer.name("progress")
    nullableStringAdapter.toJson(writer, value.progress)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(TransactionApprovalStatusChangeApiModel)"
}
