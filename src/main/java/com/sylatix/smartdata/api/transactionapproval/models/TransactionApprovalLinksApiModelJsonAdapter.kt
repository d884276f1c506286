/*
 * Converts JSON objects to and from TransactionApprovalLinksApiModel, passing the nested
 * "workflow" value to a LinkDetailApiModel adapter obtained from Moshi. fromJson walks the
 * object's keys, clears a bit in a mask for each known key it reads and skips the rest. It then
 * builds the model through a reflected constructor that also takes the mask, so a parameter whose
 * key was absent gets the default the model declares. toJson writes the single "workflow" key from
 * the model's property.
 */
package com.sylatix.smartdata.api.transactionapproval.models

import com.sylatix.smartdata.api.models.LinkDetailApiModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TransactionApprovalLinksApiModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TransactionApprovalLinksApiModel>() {
  /**
   * selectName returns 0 for "workflow" and -1 for any other name, which drives the branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("workflow")

  private val nullableLinkDetailApiModelAdapter: JsonAdapter<LinkDetailApiModel?> = moshi.adapter(LinkDetailApiModel::class.java, emptySet(), "workflow")

  /**
   * Looked up on the first fromJson call and reused afterwards; two threads racing here only
   * repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<TransactionApprovalLinksApiModel>? = null

  override fun fromJson(reader: JsonReader): TransactionApprovalLinksApiModel {
    reader.beginObject()
    // A cleared bit marks a parameter that was read and must not take its default value.
    var mask0 = -1
    var workflow: LinkDetailApiModel? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          workflow = nullableLinkDetailApiModelAdapter.fromJson(reader)
          // Bit 0 stands for workflow: -1 becomes -2, so the constructor keeps the value read
          // here, even an explicit JSON null.
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown keys are consumed along with their values, so extra fields in the payload
          // never fail parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<TransactionApprovalLinksApiModel> = this.constructorRef
      ?: TransactionApprovalLinksApiModel::class.java.getDeclaredConstructor(LinkDetailApiModel::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(workflow, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: TransactionApprovalLinksApiModel?) {
    // A null model is rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("workflow")
    nullableLinkDetailApiModelAdapter.toJson(writer, value.workflow)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(TransactionApprovalLinksApiModel)"
}
