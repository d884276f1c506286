/*
 * Converts SplunkLogProperties to and from a flat JSON object of 24 string members through one
 * shared String adapter. Reading matches each key against a precomputed options table, stores the
 * value in a local and clears that key's bit in a mask; unknown keys are skipped and key order
 * does not matter. When all 24 keys appeared, the data class constructor is called directly.
 * Otherwise a reflectively found constructor receives the mask, so absent properties take their
 * defaults. Writing emits every property in the same fixed order.
 */
package com.sylatix.smartdata.api.logging

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

class SplunkLogPropertiesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SplunkLogProperties>() {
  /**
   * Index i in this list is both the branch selectName returns in fromJson and bit i in mask0.
   * Inserting a key therefore means renumbering every later branch, its bit, the full-mask
   * constant and the constructor parameter types.
   */
  @JvmField
  val options: JsonReader.Options = JsonReader.Options.of("ts",
      "type", "application", "operation", "triggerLocation", "correlationid", "requestguid",
      "devicemodel", "ostype", "osversion", "userid", "deviceid", "devicebrand", "httpmethod",
      "message", "sessionid", "url", "versioncode", "versionname", "buildtype", "environment",
      "errorcode", "level", "role")

  /**
   * Results from this adapter are stored without a null check, so an explicit JSON null simply
   * leaves the matching property null.
   */
  @JvmField
  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "timestamp")

  /**
   * Filled lazily on the first read that lacks some key, then reused. Volatile makes a stored
   * value visible to other threads, and concurrent first lookups just overwrite each other.
   */
  @Volatile
  @JvmField
  var constructorRef: Constructor<SplunkLogProperties>? = null

  override fun fromJson(reader: JsonReader): SplunkLogProperties {
    var timestamp: String? = null
    var type: String? = null
    var applicationId: String? = null
    var operation: String? = null
    var triggerLocation: String? = null
    var correlationId: String? = null
    var requestGuid: String? = null
    var deviceModel: String? = null
    var osType: String? = null
    var osVersion: String? = null
    var userId: String? = null
    var deviceId: String? = null
    var deviceBrand: String? = null
    var httpMethod: String? = null
    var message: String? = null
    var sessionId: String? = null
    var url: String? = null
    var versionCode: String? = null
    var versionName: String? = null
    var buildType: String? = null
    var environment: String? = null
    var errorCode: String? = null
    var level: String? = null
    var role: String? = null
    // All 32 bits start set, and each recognized key clears bit i for its options index i. A
    // repeated key overwrites the local while clearing a bit that is already clear.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName returns -1 for a key not in options. Both the name and the value must be
          // consumed so the reader stays positioned at the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null here stores null and still clears bit 0, so the property counts as
          // present.
          timestamp = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0001.inv()
        }
        1 -> {
          type = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0002.inv()
        }
        2 -> {
          applicationId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0004.inv()
        }
        3 -> {
          operation = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0008.inv()
        }
        4 -> {
          triggerLocation = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0010.inv()
        }
        5 -> {
          correlationId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0020.inv()
        }
        6 -> {
          requestGuid = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0040.inv()
        }
        7 -> {
          deviceModel = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0080.inv()
        }
        8 -> {
          osType = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0100.inv()
        }
        9 -> {
          osVersion = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0200.inv()
        }
        10 -> {
          userId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0400.inv()
        }
        11 -> {
          deviceId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0800.inv()
        }
        12 -> {
          deviceBrand = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_1000.inv()
        }
        13 -> {
          httpMethod = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_2000.inv()
        }
        14 -> {
          message = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_4000.inv()
        }
        15 -> {
          sessionId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_8000.inv()
        }
        16 -> {
          url = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0001_0000.inv()
        }
        17 -> {
          versionCode = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0002_0000.inv()
        }
        18 -> {
          versionName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0004_0000.inv()
        }
        19 -> {
          buildType = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0008_0000.inv()
        }
        20 -> {
          environment = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0010_0000.inv()
        }
        21 -> {
          errorCode = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0020_0000.inv()
        }
        22 -> {
          level = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0040_0000.inv()
        }
        23 -> {
          role = stringAdapter.fromJson(reader)
          // Bit 23 is the last one used, so bits 24 to 31 stay set in every case.
          mask0 = mask0 and 0x0080_0000.inv()
        }
      }
    }
    reader.endObject()
    // 0xff000000 is the mask with bits 0 to 23 cleared, meaning every key was seen. If only "ts"
    // and "level" arrive, mask0 is 0xffffffff with bits 0 and 22 cleared, which gives 0xffbffffe,
    // so the reflective branch runs.
    return if (mask0 == 0xff000000.toInt()) {
      SplunkLogProperties(
          timestamp = timestamp,
          type = type,
          applicationId = applicationId,
          operation = operation,
          triggerLocation = triggerLocation,
          correlationId = correlationId,
          requestGuid = requestGuid,
          deviceModel = deviceModel,
          osType = osType,
          osVersion = osVersion,
          userId = userId,
          deviceId = deviceId,
          deviceBrand = deviceBrand,
          httpMethod = httpMethod,
          message = message,
          sessionId = sessionId,
          url = url,
          versionCode = versionCode,
          versionName = versionName,
          buildType = buildType,
          environment = environment,
          errorCode = errorCode,
          level = level,
          role = role
      )
    } else {
      // Some properties were absent: the synthetic constructor applies their defaults.
      val localConstructor: Constructor<SplunkLogProperties> =
          this.constructorRef ?: SplunkLogProperties::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            // The parameter types are 24 Strings, an int mask and the marker type, mirroring the
            // argument list passed below.
            this.constructorRef = it
          }
      // Locals for keys never seen are still null here. The set bits in mask0 tell the constructor
      // to substitute each such parameter's default, and the trailing null fills the marker slot.
      localConstructor.newInstance(
          timestamp,
          type,
          applicationId,
          operation,
          triggerLocation,
          correlationId,
          requestGuid,
          deviceModel,
          osType,
          osVersion,
          userId,
          deviceId,
          deviceBrand,
          httpMethod,
          message,
          sessionId,
          url,
          versionCode,
          versionName,
          buildType,
          environment,
          errorCode,
          level,
          role,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SplunkLogProperties?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Names are written in the same order as the options list. A null property is still passed to
    // the string adapter, so whether that pair appears in the output depends on the writer's null
    // handling.
    writer.beginObject()
    writer.name("ts")
    stringAdapter.toJson(writer, value_.timestamp)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("application")
    stringAdapter.toJson(writer, value_.applicationId)
    writer.name("operation")
    stringAdapter.toJson(writer, value_.operation)
    writer.name("triggerLocation")
    stringAdapter.toJson(writer, value_.triggerLocation)
    writer.name("correlationid")
    stringAdapter.toJson(writer, value_.correlationId)
    writer.name("requestguid")
    stringAdapter.toJson(writer, value_.requestGuid)
    writer.name("devicemodel")
    stringAdapter.toJson(writer, value_.deviceModel)
    writer.name("ostype")
    stringAdapter.toJson(writer, value_.osType)
    writer.name("osversion")
    stringAdapter.toJson(writer, value_.osVersion)
    writer.name("userid")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("deviceid")
    stringAdapter.toJson(writer, value_.deviceId)
    writer.name("devicebrand")
    stringAdapter.toJson(writer, value_.deviceBrand)
    writer.name("httpmethod")
    stringAdapter.toJson(writer, value_.httpMethod)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("sessionid")
    stringAdapter.toJson(writer, value_.sessionId)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("versioncode")
    stringAdapter.toJson(writer, value_.versionCode)
    writer.name("versionname")
    stringAdapter.toJson(writer, value_.versionName)
    writer.name("buildtype")
    stringAdapter.toJson(writer, value_.buildType)
    writer.name("environment")
    stringAdapter.toJson(writer, value_.environment)
    writer.name("errorcode")
    stringAdapter.toJson(writer, value_.errorCode)
    writer.name("level")
    stringAdapter.toJson(writer, value_.level)
    writer.name("role")
    stringAdapter.toJson(writer, value_.role)
    writer.endObject()
  }

  /**
   * 41 is the exact length of the result: 21 for the prefix, 19 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("SplunkLogProperties").append(')')
  }
}
