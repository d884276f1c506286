/*
 * Converts between JSON objects and RealCardAccountSummaryApiModel using Moshi. fromJson reads
 * each known key through a delegate adapter for its type and records in an int bitmask which of
 * the 17 properties appeared. It then builds the object through the Kotlin default-arguments
 * constructor, which is found by reflection once and cached. toJson writes all 17 properties back,
 * using "_links" as the key for the links property. The options table, the when branches and the
 * constructor's parameter order must stay aligned by index.
 */
package com.sylatix.smartdata.api.accounts.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.threeten.bp.LocalDate

/**
 * GENERATED CODE - DO NOT MODIFY BY HAND
 */
class RealCardAccountSummaryApiModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RealCardAccountSummaryApiModel>() {
  /**
   * Key position i here is the index selectName returns, which picks branch i and mask bit i in
   * fromJson, so inserting a key shifts every later index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accountGuid", "corpGuid",
      "issuerGuid", "ownerGuid", "accountNumber", "currencyIso4217ACode", "expiry", "effectiveDate",
      "active", "expired", "type", "firstName", "middleInitial", "lastName", "_links", "alias",
      "virtualSource")

  /**
   * Shared in both directions by all twelve String properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "accountGuid")

  private val nullableLocalDateAdapter: JsonAdapter<LocalDate?> =
      moshi.adapter<LocalDate?>(LocalDate::class.java, emptySet(), "effectiveDate")

  /**
   * javaObjectType requests boxed Boolean, so a null flag can stay null; active, expired and
   * virtualSource all use this adapter.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "active")

  private val nullableCardAccountLinksAdapter: JsonAdapter<CardAccountLinks?> =
      moshi.adapter<CardAccountLinks?>(CardAccountLinks::class.java, emptySet(), "links")

  @Volatile
  private var constructorRef: Constructor<RealCardAccountSummaryApiModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(RealCardAccountSummaryApiModel)"

  /**
   * Keys may come in any order, and a repeated key overwrites the earlier value. For example,
   * input holding only accountGuid and active clears bits 0 and 8, giving mask0 = -1 - 1 - 256 =
   * -258, so the other 15 properties take their declared defaults.
   */
  override fun fromJson(reader: JsonReader): RealCardAccountSummaryApiModel {
    // Each bit stays set while its field is absent, so the constructor falls back to its default.
    var mask0 = -1
    var accountGuid: String? = null
    var corpGuid: String? = null
    var issuerGuid: String? = null
    var ownerGuid: String? = null
    var accountNumber: String? = null
    var currencyIso4217ACode: String? = null
    var expiry: String? = null
    var effectiveDate: LocalDate? = null
    var active: Boolean? = null
    var expired: Boolean? = null
    var type: String? = null
    var firstName: String? = null
    var middleInitial: String? = null
    var lastName: String? = null
    var links: CardAccountLinks? = null
    var alias: String? = null
    var virtualSource: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          accountGuid = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so an explicit null is passed
          // through instead of the default.
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          corpGuid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          issuerGuid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          ownerGuid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          accountNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          currencyIso4217ACode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          expiry = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          effectiveDate = nullableLocalDateAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          active = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          expired = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          firstName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          middleInitial = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          lastName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
        14 -> {
          links = nullableCardAccountLinksAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 14).inv()
        }
        15 -> {
          alias = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 15).inv()
        }
        16 -> {
          virtualSource = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 16).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects or arrays, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameter list must match the primary constructor's 17 parameters in order, followed by
    // the int mask and the marker; otherwise getDeclaredConstructor throws NoSuchMethodException.
    val localConstructor: Constructor<RealCardAccountSummaryApiModel> = this.constructorRef ?:
        RealCardAccountSummaryApiModel::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, LocalDate::class.java,
        Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
        String::class.java, String::class.java, String::class.java, CardAccountLinks::class.java,
        String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the marker parameter, and reflection wraps any exception thrown
    // inside the constructor.
    return localConstructor.newInstance(
        accountGuid,
        corpGuid,
        issuerGuid,
        ownerGuid,
        accountNumber,
        currencyIso4217ACode,
        expiry,
        effectiveDate,
        active,
        expired,
        type,
        firstName,
        middleInitial,
        lastName,
        links,
        alias,
        virtualSource,
        mask0,
        null
    )
  }

  /**
   * Properties are written in options order, and a null model is rejected rather than written.
   * Whether a null property keeps its name in the output depends on the writer's serializeNulls
   * setting.
   */
  override fun toJson(writer: JsonWriter, value: RealCardAccountSummaryApiModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accountGuid")
    nullableStringAdapter.toJson(writer, value.accountGuid)
    writer.name("corpGuid")
    nullableStringAdapter.toJson(writer, value.corpGuid)
    writer.name("issuerGuid")
    nullableStringAdapter.toJson(writer, value.issuerGuid)
    writer.name("ownerGuid")
    nullableStringAdapter.toJson(writer, value.ownerGuid)
    writer.name("accountNumber")
    nullableStringAdapter.toJson(writer, value.accountNumber)
    writer.name("currencyIso4217ACode")
    nullableStringAdapter.toJson(writer, value.currencyIso4217ACode)
    writer.name("expiry")
    nullableStringAdapter.toJson(writer, value.expiry)
    writer.name("effectiveDate")
    nullableLocalDateAdapter.toJson(writer, value.effectiveDate)
    writer.name("active")
    nullableBooleanAdapter.toJson(writer, value.active)
    writer.name("expired")
    nullableBooleanAdapter.toJson(writer, value.expired)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("firstName")
    nullableStringAdapter.toJson(writer, value.firstName)
    writer.name("middleInitial")
    nullableStringAdapter.toJson(writer, value.middleInitial)
    writer.name("lastName")
    nullableStringAdapter.toJson(writer, value.lastName)
    // Writes the key "_links" rather than the property name links, matching options, so a round
    // trip keeps the key.
    writer.name("_links")
    nullableCardAccountLinksAdapter.toJson(writer, value.links)
    writer.name("alias")
    nullableStringAdapter.toJson(writer, value.alias)
    writer.name("virtualSource")
    nullableBooleanAdapter.toJson(writer, value.virtualSource)
    writer.endObject()
  }
}
