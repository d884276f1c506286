/*
 * Converts between a JSON object and RealCardAccountApiModel, reading and writing eighteen
 * nullable fields through shared per-type adapters built once from the supplied Moshi instance.
 * fromJson matches incoming keys against a fixed option table, stores each value in a local
 * variable and records in a bit mask which keys arrived. It then builds the model through a cached
 * reflective constructor that takes every field plus that mask, so absent keys fall back to the
 * model's Kotlin defaults. toJson writes all eighteen keys back in the same order as the option
 * table.
 */
package com.sylatix.smartdata.api.accounts.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import org.threeten.bp.LocalDate

import java.lang.reflect.Constructor

class RealCardAccountApiModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RealCardAccountApiModel>() {
  
  /**
   * Each key's position here is the index that selectName returns and that the when branch in
   * fromJson handles, so reordering or inserting a key shifts every branch and mask bit after it;
   * note that "_links" is read into the links property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accountGuid", "corpGuid", "issuerGuid", "ownerGuid", "accountNumber", "currencyIso4217ACode", "expiry", "effectiveDate", "active", "expired", "type", "firstName", "middleInitial", "lastName", "_links", "alias", "virtualSource", "nameOnCard")
  
  /**
   * One adapter per value type is shared by every field of that type, so String fields and Boolean
   * fields each go through a single instance.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "accountGuid")
  
  private val nullableLocalDateAdapter: JsonAdapter<LocalDate?> = moshi.adapter(LocalDate::class.java, emptySet(), "effectiveDate")
  
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "active")
  
  private val nullableCardAccountLinksAdapter: JsonAdapter<CardAccountLinks?> = moshi.adapter(CardAccountLinks::class.java, emptySet(), "links")
  
  /**
   * Filled on the first fromJson call and reused afterwards; two threads may both do the lookup,
   * but each stores an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<RealCardAccountApiModel>? = null
  
  override fun toString(): String = "GeneratedJsonAdapter(RealCardAccountApiModel)"
  
  override fun fromJson(reader: JsonReader): RealCardAccountApiModel {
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
    var nameOnCard: String? = null
    // Starts with all bits set; bit i is cleared when key i is read, even if its JSON value is
    // null, so an explicit null replaces the default while a missing key keeps it. Example: with
    // only "accountGuid" and "active" present, bits 0 and 8 are cleared, leaving -1 & ~1 & ~256 =
    // -258.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys not in the option table give -1, and a key repeated in the input overwrites the
      // earlier value while clearing the same bit again.
      when (reader.selectName(options)) {
        0 -> {
          accountGuid = nullableStringAdapter.fromJson(reader)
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
        
        17 -> {
          nameOnCard = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 17).inv()
        }
        
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed so the reader is positioned at the next
          // key.
          reader.skipValue()
        }
      }
    }
    // Fails if the object is not fully consumed, which the loop above guarantees for well-formed
    // input.
    reader.endObject()
    @Suppress("UNCHECKED_CAST") 
    var localConstructor = this.constructorRef
    if (localConstructor == null) {
      // The signature is the eighteen field types in option-table order, then an Int for the mask
      // and the marker type; Boolean uses the boxed class because the fields are nullable.
      localConstructor = RealCardAccountApiModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, LocalDate::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java, String::class.java, String::class.java, String::class.java, CardAccountLinks::class.java, String::class.java, Boolean::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructor
    }
    // Arguments must follow the same order as the parameter types above; under Kotlin's
    // default-argument convention a set mask bit makes the constructor use that parameter's
    // default, and the trailing null fills the marker slot.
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
      nameOnCard,
      mask0,
      null
    )
  }
  
  /**
   * Every key is written on each call, with values taken straight from the model's properties.
   */
  override fun toJson(writer: JsonWriter, value: RealCardAccountApiModel?) {
    // Null models are rejected here, so callers that need to write null must wrap this adapter
    // with nullSafe().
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
    // The JSON name differs from the property name, matching the "_links" entry that fromJson
    // reads into links.
    writer.name("_links")
    nullableCardAccountLinksAdapter.toJson(writer, value.links)
    writer.name("alias")
    nullableStringAdapter.toJson(writer, value.alias)
    writer.name("virtualSource")
    nullableBooleanAdapter.toJson(writer, value.virtualSource)
    writer.name("nameOnCard")
    nullableStringAdapter.toJson(writer, value.nameOnCard)
    writer.endObject()
  }
}
