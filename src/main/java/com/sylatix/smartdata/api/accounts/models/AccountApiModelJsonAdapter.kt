/*
 * Converts AccountApiModel to and from JSON for Moshi. fromJson reads properties in any order into
 * locals and tracks, in a bit mask, which optional ones appeared. It then calls the model's
 * synthetic default-arguments constructor, so absent properties take their declared defaults.
 * toJson passes all six properties, nulls included, to the writer in a fixed order. Nested link
 * objects go through the adapter Moshi supplies for AccountLinksApiModel.
 */
package com.sylatix.smartdata.api.accounts.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

internal class AccountApiModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AccountApiModel>() {
  /**
   * selectName returns a name's index in this list, and the when branches below depend on that
   * order; reordering the list changes the mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accountGuid", "accountNumber",
      "accountName", "firstName", "lastName", "_links")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "accountGuid")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "accountNumber")

  private val nullableAccountLinksApiModelAdapter: JsonAdapter<AccountLinksApiModel?> =
      moshi.adapter(AccountLinksApiModel::class.java, emptySet(), "links")

  @Volatile
  private var constructorRef: Constructor<AccountApiModel>? = null

  override fun fromJson(reader: JsonReader): AccountApiModel {
    reader.beginObject()
    var accountGuid: String? = null
    var accountNumber: String? = null
    var accountName: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var links: AccountLinksApiModel? = null
    // All bits start set, meaning "use the default", and reading a property clears its bit. Bit 0
    // is never cleared because accountGuid has no default. Example: if only accountName appears,
    // mask0 ends as 0xFFFFFFFB, so the constructor defaults the other four optionals.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for accountGuid fails here, while a missing key fails later, when
        // the constructor arguments are built.
        0 -> accountGuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountGuid",
            "accountGuid", reader)
        1 -> {
          accountNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          accountName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          firstName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          lastName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          links = nullableAccountLinksApiModelAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
      }
    }
    reader.endObject()
    // The reflective lookup is cached in the volatile field; concurrent first calls may each
    // repeat the lookup, which only duplicates work.
    val localConstructor: Constructor<AccountApiModel> = this.constructorRef ?:
        AccountApiModel::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        AccountLinksApiModel::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it
    }
    // The trailing null fills the marker parameter that selects the synthetic constructor over the
    // public one.
    return localConstructor.newInstance(
      accountGuid ?: throw Util.missingProperty("accountGuid", "accountGuid", reader),
      accountNumber,
      accountName,
      firstName,
      lastName,
      links,
      mask0,
      null)
  }

  override fun toJson(writer: JsonWriter, value: AccountApiModel?) {
    // Nulls are rejected rather than written; nullSafe() wraps this adapter to allow them.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accountGuid")
    stringAdapter.toJson(writer, value.accountGuid)
    writer.name("accountNumber")
    nullableStringAdapter.toJson(writer, value.accountNumber)
    writer.name("accountName")
    nullableStringAdapter.toJson(writer, value.accountName)
    writer.name("firstName")
    nullableStringAdapter.toJson(writer, value.firstName)
    writer.name("lastName")
    nullableStringAdapter.toJson(writer, value.lastName)
    writer.name("_links")
    nullableAccountLinksApiModelAdapter.toJson(writer, value.links)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"AccountApiModel"})"
}
