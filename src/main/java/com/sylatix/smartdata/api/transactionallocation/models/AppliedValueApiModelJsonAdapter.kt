/*
 * Converts AppliedValueApiModel to and from JSON for Moshi. fromJson matches each key against a
 * fixed options table, decodes the value with one of three delegate adapters and clears that key's
 * bit in a mask. It then builds the object through the Kotlin default-argument constructor, found
 * once by reflection and cached. toJson writes all twelve keys in declaration order.
 */
package com.sylatix.smartdata.api.transactionallocation.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * ```
 * class AppliedValueApiModelJsonAdapter(
 *   moshi: Moshi
 * ) : JsonAdapter<AppliedValueApiModel>()
 * ```
 */
class AppliedValueApiModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<AppliedValueApiModel>() {
  /**
   * Position i in this table is branch i in fromJson and bit i of the mask, so reordering or
   * inserting a key means changing all three together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appliedValueGuid",
      "fieldGuid",
      "transactionGuid",
      "valueGuid",
      "splitGuid",
      "fieldDescription",
      "schemeGuid",
      "schemeName",
      "sequenceId",
      "value",
      "valueDescription",
      "_links")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
          String::class.java,
          emptySet(), "appliedValueGuid")

  /**
   * javaObjectType requests the boxed Integer adapter, which accepts a JSON null for the nullable
   * sequenceId.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
          emptySet(), "sequenceId")

  private val nullableTransactionAllocationLinksApiModelAdapter:
            JsonAdapter<TransactionAllocationLinksApiModel?> = moshi.adapter(TransactionAllocationLinksApiModel::class.java, emptySet(), "links")

  @Volatile
  private var constructorRef: Constructor<AppliedValueApiModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(AppliedValueApiModel)"

  override fun fromJson(reader: JsonReader): AppliedValueApiModel {
    var appliedValueGuid: String? = null
    var fieldGuid: String? = null
    var transactionGuid: String? = null
    var valueGuid: String? = null
    var splitGuid: String? = null
    var fieldDescription: String? = null
    var schemeGuid: String? = null
    var schemeName: String? = null
    var sequenceId: Int? = null
    var value: String? = null
    var valueDescription: String? = null
    var links: TransactionAllocationLinksApiModel? = null
    // Starts with all bits set, meaning every parameter takes its default. Each key that appears,
    // even with a JSON null, clears its bit so the constructor uses the decoded value.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          appliedValueGuid = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          fieldGuid = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          transactionGuid = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          valueGuid = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          splitGuid = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          fieldDescription = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          schemeGuid = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          schemeName = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          sequenceId = nullableIntAdapter.fromJson(reader)
          // Example: a body holding only "fieldGuid" and "sequenceId" gives -1 and 0xfffffffd and
          // 0xfffffeff = 0xfffffefd, which clears bits 1 and 8 while the other ten parameters keep
          // their defaults.
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          value = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          valueDescription = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffbff.toInt()
        }
        11 -> {
          links = nullableTransactionAllocationLinksApiModelAdapter.fromJson(reader)
          mask = mask and 0xfffff7ff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Keys outside the options table are dropped with their whole value, nested or not, so
          // extra fields leave the mask unchanged.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Kotlin's defaults constructor takes the twelve property types, then an int mask, then the
    // DEFAULT_CONSTRUCTOR_MARKER type. It is looked up only while constructorRef is still null.
    val localConstructor: Constructor<AppliedValueApiModel> = constructorRef ?: AppliedValueApiModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaObjectType, String::class.java, String::class.java, TransactionAllocationLinksApiModel::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      constructorRef = it
    }
    // Passes the decoded values, the mask that selects which ones are replaced by defaults, and
    // null for the marker.
    return localConstructor.newInstance(appliedValueGuid, fieldGuid, transactionGuid, valueGuid,
        splitGuid, fieldDescription, schemeGuid, schemeName, sequenceId, value, valueDescription,
        links, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: AppliedValueApiModel?) {
    // A null model is rejected, so callers that need null written must wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is named each time, and a null property becomes a JSON null or is dropped with its
    // name, depending on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("appliedValueGuid")
    nullableStringAdapter.toJson(writer, value.appliedValueGuid)
    writer.name("fieldGuid")
    nullableStringAdapter.toJson(writer, value.fieldGuid)
    writer.name("transactionGuid")
    nullableStringAdapter.toJson(writer, value.transactionGuid)
    writer.name("valueGuid")
    nullableStringAdapter.toJson(writer, value.valueGuid)
    writer.name("splitGuid")
    nullableStringAdapter.toJson(writer, value.splitGuid)
    writer.name("fieldDescription")
    nullableStringAdapter.toJson(writer, value.fieldDescription)
    writer.name("schemeGuid")
    nullableStringAdapter.toJson(writer, value.schemeGuid)
    writer.name("schemeName")
    nullableStringAdapter.toJson(writer, value.schemeName)
    writer.name("sequenceId")
    nullableIntAdapter.toJson(writer, value.sequenceId)
    writer.name("value")
    nullableStringAdapter.toJson(writer, value.value)
    writer.name("valueDescription")
    nullableStringAdapter.toJson(writer, value.valueDescription)
    writer.name("_links")
    nullableTransactionAllocationLinksApiModelAdapter.toJson(writer, value.links)
    writer.endObject()
  }
}
