/*
 * Converts FileSummaryApiModel to and from JSON objects with Moshi. fromJson reads keys in any
 * order into local variables and records which optional fields were present in a bitmask. It then
 * builds the model through the Kotlin default-argument constructor, which it finds by reflection
 * and caches in constructorRef. toJson writes every property under its JSON name in declaration
 * order. In both directions, the handling of each value type is left to sub-adapters created once
 * from the Moshi instance passed to the constructor.
 */
package com.sylatix.smartdata.api.files.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FileSummaryApiModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FileSummaryApiModel>() {
  /**
   * The index order here is what selectName in fromJson returns: 0 is fileName and 12 is _links,
   * and each when branch and its mask bit must keep this numbering.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fileName",
      "fileGuid", "ownerGuid", "issuerGuid", "corpGuid", "entityGuid", "sourceGuid", "fileSize",
      "timeToLive", "fileContentType", "fileExpiration", "created", "_links")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fileName")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "fileGuid")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "fileSize")

  /**
   * Values inside each map are read as Moshi's plain types for arbitrary JSON: strings, doubles,
   * booleans, nested maps and lists, or null.
   */
  private val nullableListOfMapOfStringNullableAnyAdapter:
      JsonAdapter<List<Map<String, Any?>>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)), emptySet(),
      "links")

  @Volatile
  private var constructorRef: Constructor<FileSummaryApiModel>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("FileSummaryApiModel").append(')') }

  override fun fromJson(reader: JsonReader): FileSummaryApiModel {
    var fileName: String? = null
    var fileGuid: String? = null
    var ownerGuid: String? = null
    var issuerGuid: String? = null
    var corpGuid: String? = null
    var entityGuid: String? = null
    var sourceGuid: String? = null
    var fileSize: Int? = null
    var timeToLive: Int? = null
    var fileContentType: String? = null
    var fileExpiration: String? = null
    var created: String? = null
    var links: List<Map<String, Any?>>? = null
    // Starts with all 32 bits set, and bit n stands for constructor parameter n; a set bit tells
    // the default-argument constructor to use that parameter's default. Bit 0 (fileName) is never
    // cleared because fileName has no default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for fileName fails at once with unexpectedNull, while the optional fields
        // accept null.
        0 -> fileName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileName",
            "fileName", reader)
        1 -> {
          fileGuid = nullableStringAdapter.fromJson(reader)
          // Clearing bit 1 (0xfffffffd has only bit 1 unset) marks fileGuid as supplied, so even
          // an explicit JSON null is passed through instead of the default; the branches below
          // clear bits 2 to 12 for their own parameters in the same way.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          ownerGuid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          issuerGuid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          corpGuid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          entityGuid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          sourceGuid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          fileSize = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          timeToLive = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          fileContentType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          fileExpiration = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          created = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          links = nullableListOfMapOfStringNullableAnyAdapter.fromJson(reader)
          // If every field is present, mask0 ends at 0xffffe001: bit 0 and bits 13 and up are
          // still set, and the constructor ignores those bits because fileName has no default and
          // there are only 13 parameters.
          mask0 = mask0 and 0xffffefff.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // The lookup lists the 13 property types, then the int mask and the DefaultConstructorMarker,
    // which matches the extra constructor Kotlin provides for default arguments; if a property's
    // type or position in the model changes, this lookup fails at runtime with
    // NoSuchMethodException.
    val localConstructor: Constructor<FileSummaryApiModel> = constructorRef ?:
        FileSummaryApiModel::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, Int::class.javaObjectType,
        Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
        MutableList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    // A missing fileName key is only reported here, through missingProperty, after the whole
    // object has been read; the trailing null fills the marker parameter.
    return localConstructor.newInstance(
            fileName ?: throw Util.missingProperty("fileName", "fileName", reader),
            fileGuid,
            ownerGuid,
            issuerGuid,
            corpGuid,
            entityGuid,
            sourceGuid,
            fileSize,
            timeToLive,
            fileContentType,
            fileExpiration,
            created,
            links,
            mask0,
            null)
  }

  override fun toJson(writer: JsonWriter, value: FileSummaryApiModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fileName")
    stringAdapter.toJson(writer, value.fileName)
    // Optional fields are written even when null; under Moshi's default writer settings the name
    // and the null value are then left out, so they appear only when serializeNulls is enabled.
    writer.name("fileGuid")
    nullableStringAdapter.toJson(writer, value.fileGuid)
    writer.name("ownerGuid")
    nullableStringAdapter.toJson(writer, value.ownerGuid)
    writer.name("issuerGuid")
    nullableStringAdapter.toJson(writer, value.issuerGuid)
    writer.name("corpGuid")
    nullableStringAdapter.toJson(writer, value.corpGuid)
    writer.name("entityGuid")
    nullableStringAdapter.toJson(writer, value.entityGuid)
    writer.name("sourceGuid")
    nullableStringAdapter.toJson(writer, value.sourceGuid)
    writer.name("fileSize")
    nullableIntAdapter.toJson(writer, value.fileSize)
    writer.name("timeToLive")
    nullableIntAdapter.toJson(writer, value.timeToLive)
    writer.name("fileContentType")
    nullableStringAdapter.toJson(writer, value.fileContentType)
    writer.name("fileExpiration")
    nullableStringAdapter.toJson(writer, value.fileExpiration)
    writer.name("created")
    nullableStringAdapter.toJson(writer, value.created)
    writer.name("_links")
    nullableListOfMapOfStringNullableAnyAdapter.toJson(writer, value.links)
    writer.endObject()
  }
}
