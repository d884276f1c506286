/*
 * Converts CardAccountSummaryApiModel to and from JSON with Moshi, mapping each of fifteen JSON
 * names to one constructor parameter. fromJson walks the object's names through a prebuilt options
 * table and reads each value with a per-type delegate adapter. For each name seen it clears one
 * bit in a mask. It then calls the Kotlin default-arguments constructor, found once by reflection
 * and cached, so properties absent from the JSON keep their declared defaults. toJson writes every
 * property under its JSON name in a fixed order, using the same delegate adapters, which are built
 * once from the Moshi instance passed in.
 */
package com.sylatix.smartdata.api.accounts.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.LocalDate
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [CardAccountSummaryApiModel].
 */
@Suppress("unused")
@OptIn(ExperimentalStdlibApi::class)
class CardAccountSummaryApiModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CardAccountSummaryApiModel>() {

  /**
   * The position of each name here is the index selectName returns in fromJson, and index i also
   * decides which mask bit gets cleared, so any reordering must be matched in the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "accountGuid",
      "corpGuid",
      "issuerGuid",
      "ownerGuid",
      "accountNumber",
      "currencyIso4217ACode",
      "expiry",
      "effectiveDate",
      "active",
      "expired",
      "type",
      "firstName",
      "middleInitial",
      "lastName",
      "_links"
  )

  /**
   * One String adapter is shared by all eleven String properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "accountGuid")

  /**
   * Resolved from the given Moshi instance, so how dates are read and written depends on whatever
   * adapter that instance supplies for LocalDate.
   */
  private val nullableLocalDateAdapter: JsonAdapter<LocalDate?> =
      moshi.adapter(LocalDate::class.java, emptySet(), "effectiveDate")

  /**
   * javaObjectType requests the boxed Boolean, so a JSON null can be held, matching the nullable
   * Boolean? properties.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "active")

  private val nullableCardAccountLinksAdapter: JsonAdapter<CardAccountLinks?> =
      moshi.adapter(CardAccountLinks::class.java, emptySet(), "links")

  /**
   * Volatile makes a constructor found on one thread visible to others; a race only means two
   * threads both look it up and get an equal result.
   */
  @Volatile
  private var constructorRef: Constructor<CardAccountSummaryApiModel>? = null

  override fun fromJson(reader: JsonReader): CardAccountSummaryApiModel {
    // All bits start set, meaning "use the default" for every parameter, and each name read clears
    // its own bit. Example: if only accountGuid (index 0) and active (index 8) appear, the mask
    // ends as 0xfffffefe.
    var _mask = -1
    reader.beginObject()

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

    // A duplicate name overwrites the earlier value, and its bit simply stays cleared.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          accountGuid = nullableStringAdapter.fromJson(reader)
          _mask = _mask and 0xfffffffe.toInt()
        }
        1 -> {
          corpGuid = nullableStringAdapter.fromJson(reader)
          _mask = _mask and 0xfffffffd.toInt()
        }
        2 -> {
          issuerGuid = nullableStringAdapter.fromJson(reader)
          _mask = _mask and 0xfffffffb.toInt()
        }
        3 -> {
          ownerGuid = nullableStringAdapter.fromJson(reader)
          _mask = _mask and 0xfffffff7.toInt()
        }
        4 -> {
          accountNumber = nullableStringAdapter.fromJson(reader)
          _mask = _mask and 0xffffffef.toInt()
        }
        5 -> {
          currencyIso4217ACode = nullableStringAdapter.fromJson(reader)
          _mask = _mask and 0xffffffdf.toInt()
        }
        6 -> {
          expiry = nullableStringAdapter.fromJson(reader)
          _mask = _mask and 0xffffffbf.toInt()
        }
        7 -> {
          effectiveDate = nullableLocalDateAdapter.fromJson(reader)
          _mask = _mask and 0xffffff7f.toInt()
        }
        8 -> {
          active = nullableBooleanAdapter.fromJson(reader)
          _mask = _mask and 0xfffffeff.toInt()
        }
        9 -> {
          expired = nullableBooleanAdapter.fromJson(reader)
          _mask = _mask and 0xfffffdff.toInt()
        }
        10 -> {
          type = nullableStringAdapter.fromJson(reader)
          _mask = _mask and 0xfffffbff.toInt()
        }
        11 -> {
          firstName = nullableStringAdapter.fromJson(reader)
          _mask = _mask and 0xfffff7ff.toInt()
        }
        12 -> {
          middleInitial = nullableStringAdapter.fromJson(reader)
          _mask = _mask and 0xffffefff.toInt()
        }
        13 -> {
          lastName = nullableStringAdapter.fromJson(reader)
          _mask = _mask and 0xffffdfff.toInt()
        }
        14 -> {
          links = nullableCardAccountLinksAdapter.fromJson(reader)
          _mask = _mask and 0xffffbfff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Looks up the constructor Kotlin emits for default arguments: the fifteen property types,
    // then an Int mask and a marker parameter. The first call caches the result for later calls.
    val localConstructor: Constructor<CardAccountSummaryApiModel> = this.constructorRef ?:
        CardAccountSummaryApiModel::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, LocalDate::class.java, Boolean::class.javaObjectType,
        Boolean::class.javaObjectType, String::class.java, String::class.java, String::class.java,
        String::class.java, CardAccountLinks::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it
    }
    // Where a mask bit is still set, the constructor ignores the passed argument and uses the
    // default. Every default is null, so an absent name and an explicit JSON null both end as
    // null. The trailing null fills the marker parameter.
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
        _mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: CardAccountSummaryApiModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Properties are written in the same order as the options table, and links goes out under
    // "_links" to match what fromJson reads.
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
    writer.name("_links")
    nullableCardAccountLinksAdapter.toJson(writer, value.links)
    writer.endObject()
  }

  /**
   * The 45 only presizes the builder; the resulting text is for display and plays no part in
   * reading or writing JSON.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("CardAccountSummaryApiModel").append(')') }
}
