/*
 * Decodes a JSON expense group detail object into ExpenseGroupDetailApiModel and encodes it back
 * with Moshi, handing each field to a child adapter obtained from the Moshi instance when this
 * adapter is built. fromJson matches keys against options by index, fills local variables and
 * clears one bit of a mask for each key it sees, skipping unknown keys. If all 14 keys arrived, it
 * calls the constructor directly. Otherwise it calls a defaults constructor found by reflection
 * and cached in constructorRef, passing the mask so that absent parameters get their defaults.
 * toJson writes the same keys in the same order, with the links property under "_links".
 */
package com.sylatix.smartdata.api.groups.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal
import java.time.LocalDateTime
import kotlin.collections.emptySet

class ExpenseGroupDetailApiModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ExpenseGroupDetailApiModel>() {
  /**
   * Positions in this list are the indexes selectName returns, so they must stay aligned with the
   * branches in fromJson and with the mask bits; index 13 is the JSON key "_links", which fills
   * the links property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("guid", "name", "description",
      "createdDate", "status", "accountGuid", "totalCount", "totalAmount", "totalCurrencyCode",
      "minimumExpenseDate", "maximumExpenseDate", "expenses", "reviews", "_links")

  /**
   * One String adapter serves all six String fields; the last argument only names a field for
   * Moshi's error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "guid")

  private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "createdDate")

  /**
   * javaObjectType requests the boxed Integer, so a JSON null can be read as null instead of
   * failing as a primitive int would.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "totalCount")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "totalAmount")

  private val nullableExpenseGroupDetailExpensesApiModelAdapter:
      JsonAdapter<ExpenseGroupDetailExpensesApiModel?> =
      moshi.adapter(ExpenseGroupDetailExpensesApiModel::class.java, emptySet(), "expenses")

  private val nullableExpenseGroupReviewApiModelAdapter:
      JsonAdapter<ExpenseGroupReviewApiModel?> =
      moshi.adapter(ExpenseGroupReviewApiModel::class.java, emptySet(), "reviews")

  private val nullableExpenseGroupLinksApiModelAdapter:
      JsonAdapter<ExpenseGroupLinksApiModel?> =
      moshi.adapter(ExpenseGroupLinksApiModel::class.java, emptySet(), "links")

  @Volatile
  private var constructorRef: Constructor<ExpenseGroupDetailApiModel>? = null

  override fun fromJson(reader: JsonReader): ExpenseGroupDetailApiModel {
    var guid: String? = null
    var name: String? = null
    var description: String? = null
    var createdDate: LocalDateTime? = null
    var status: String? = null
    var accountGuid: String? = null
    var totalCount: Int? = null
    var totalAmount: BigDecimal? = null
    var totalCurrencyCode: String? = null
    var minimumExpenseDate: LocalDateTime? = null
    var maximumExpenseDate: LocalDateTime? = null
    var expenses: ExpenseGroupDetailExpensesApiModel? = null
    var reviews: ExpenseGroupReviewApiModel? = null
    var links: ExpenseGroupLinksApiModel? = null
    // Starts with every bit set; reading the key at options index i clears bit i, so any set bit
    // among the low 14 marks a constructor parameter whose key never appeared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is read again and overwrites the earlier value; clearing the same bit a
      // second time changes nothing.
      when (reader.selectName(options)) {
        0 -> {
          guid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          createdDate = nullableLocalDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          status = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          accountGuid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          totalCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          totalAmount = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          totalCurrencyCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          minimumExpenseDate = nullableLocalDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          maximumExpenseDate = nullableLocalDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          expenses = nullableExpenseGroupDetailExpensesApiModelAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          reviews = nullableExpenseGroupReviewApiModelAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          links = nullableExpenseGroupLinksApiModelAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, nested arrays and objects included, so the next
          // hasNext call sees the following key.
          reader.skipValue()
        }
      }
    }
    // endObject expects the closing brace next, so it can only run after hasNext reports that no
    // keys remain.
    reader.endObject()
    // 0xffffc000 has exactly the low 14 bits clear, which happens only when all 14 keys were
    // present, even if some held JSON null. Example: a body with only "guid" and "_links" leaves
    // mask0 at 0xffffdffe, so the reflective path runs.
    if (mask0 == 0xffffc000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ExpenseGroupDetailApiModel(
          guid = guid,
          name = name,
          description = description,
          createdDate = createdDate,
          status = status,
          accountGuid = accountGuid,
          totalCount = totalCount,
          totalAmount = totalAmount,
          totalCurrencyCode = totalCurrencyCode,
          minimumExpenseDate = minimumExpenseDate,
          maximumExpenseDate = maximumExpenseDate,
          expenses = expenses,
          reviews = reviews,
          links = links
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: 
          ExpenseGroupDetailApiModel::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, LocalDateTime::class.java,
              String::class.java, String::class.java, Int::class.javaObjectType, BigDecimal::class.java,
              String::class.java, LocalDateTime::class.java, LocalDateTime::class.java,
              ExpenseGroupDetailExpensesApiModel::class.java, ExpenseGroupReviewApiModel::class.java,
              ExpenseGroupLinksApiModel::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Stores the constructor so that later decodes skip the getDeclaredConstructor lookup.
        this.constructorRef = it
      }
      // A set bit in the mask tells the constructor to use that parameter's declared default, so a
      // key sent as JSON null still passes null, while an absent key gets the default.
      return localConstructor.newInstance(
          guid, name, description, createdDate, status, accountGuid, totalCount, totalAmount,
              totalCurrencyCode, minimumExpenseDate, maximumExpenseDate, expenses, reviews, links,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ExpenseGroupDetailApiModel?) {
    // Null input is rejected here; wrapping this adapter with nullSafe() writes a JSON null
    // instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, null or not; whether a null-valued key actually appears depends
    // on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("guid")
    nullableStringAdapter.toJson(writer, value_.guid)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("createdDate")
    nullableLocalDateTimeAdapter.toJson(writer, value_.createdDate)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("accountGuid")
    nullableStringAdapter.toJson(writer, value_.accountGuid)
    writer.name("totalCount")
    nullableIntAdapter.toJson(writer, value_.totalCount)
    writer.name("totalAmount")
    nullableBigDecimalAdapter.toJson(writer, value_.totalAmount)
    writer.name("totalCurrencyCode")
    nullableStringAdapter.toJson(writer, value_.totalCurrencyCode)
    writer.name("minimumExpenseDate")
    nullableLocalDateTimeAdapter.toJson(writer, value_.minimumExpenseDate)
    writer.name("maximumExpenseDate")
    nullableLocalDateTimeAdapter.toJson(writer, value_.maximumExpenseDate)
    writer.name("expenses")
    nullableExpenseGroupDetailExpensesApiModelAdapter.toJson(writer, value_.expenses)
    writer.name("reviews")
    nullableExpenseGroupReviewApiModelAdapter.toJson(writer, value_.reviews)
    // The links property goes back out under "_links", the same name fromJson accepts, so a round
    // trip keeps it.
    writer.name("_links")
    nullableExpenseGroupLinksApiModelAdapter.toJson(writer, value_.links)
    writer.endObject()
  }

  /**
   * 48 is only the builder's initial capacity; the resulting text does not depend on it.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ExpenseGroupDetailApiModel").append(')')
    }
}
