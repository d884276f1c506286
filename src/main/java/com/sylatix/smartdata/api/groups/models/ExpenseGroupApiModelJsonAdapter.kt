/*
 * Converts ExpenseGroupApiModel to and from a JSON object with fourteen keys, passing each value
 * to a Moshi adapter for its type that is looked up once, in the constructor, from the supplied
 * Moshi instance. fromJson reads keys in any order into local variables and clears one mask bit
 * per recognised key, then chooses between the primary constructor and a reflective defaults
 * constructor depending on whether every key appeared. toJson writes the same keys back in a fixed
 * order, using "_links" for the links property. The only mutable state is the cached reflective
 * constructor, filled on the first read that lacks a key.
 */
package com.sylatix.smartdata.api.groups.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor
import java.math.BigDecimal
import java.time.LocalDateTime

class ExpenseGroupApiModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ExpenseGroupApiModel>() {
    /**
     * Each name's position is both the index selectName returns and the mask bit fromJson clears,
     * so "guid" is index 0 and bit value 1 while "_links" is index 13 and bit value 8192;
     * reordering this list requires renumbering the when branches and the bit values together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("guid", "name", "description", "createdDate", "accountGuid", "imageKey", "status", "totalCount", "totalAmount", "totalCurrencyCode", "minimumExpenseDate", "maximumExpenseDate", "expenses", "_links")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "guid")

    private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> = moshi.adapter(LocalDateTime::class.java, emptySet(), "createdDate")

    /**
     * Looked up with the boxed Integer class, so a JSON null is read and written as a Kotlin null
     * instead of failing as a primitive int would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Integer::class.java, emptySet(), "totalCount")

    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java, emptySet(), "totalAmount")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet(), "expenses")

    private val nullableExpenseGroupLinksApiModelAdapter: JsonAdapter<ExpenseGroupLinksApiModel?> = moshi.adapter(ExpenseGroupLinksApiModel::class.java, emptySet(), "links")

    @Volatile
    private var constructorRef: Constructor<ExpenseGroupApiModel>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ExpenseGroupApiModel").append(')')
    }

    /**
     * A key present with a JSON null leaves its local null just as an absent key does, but it
     * still clears its mask bit, so only the mask tells the two cases apart.
     */
    override fun fromJson(reader: JsonReader): ExpenseGroupApiModel {
        var guid: String? = null
        var name: String? = null
        var description: String? = null
        var createdDate: LocalDateTime? = null
        var accountGuid: String? = null
        var imageKey: String? = null
        var status: String? = null
        var totalCount: Int? = null
        var totalAmount: BigDecimal? = null
        var totalCurrencyCode: String? = null
        var minimumExpenseDate: LocalDateTime? = null
        var maximumExpenseDate: LocalDateTime? = null
        var expenses: List<String>? = null
        var links: ExpenseGroupLinksApiModel? = null

        // Each bit cleared marks a property that was present in the JSON.
        var mask: Int = 0xffffffff.toInt()

        // beginObject throws if the next token is not an object start, so a top-level null or
        // array fails here.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are skipped together with their values, so extra fields in the
                    // payload are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                // If a key repeats, the later value overwrites the earlier one, and clearing the
                // bit again has no further effect.
                0 -> {
                    guid = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and (2.inv())
                }
                2 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and (4.inv())
                }
                3 -> {
                    createdDate = nullableLocalDateTimeAdapter.fromJson(reader)
                    mask = mask and (8.inv())
                }
                4 -> {
                    accountGuid = nullableStringAdapter.fromJson(reader)
                    mask = mask and (16.inv())
                }
                5 -> {
                    imageKey = nullableStringAdapter.fromJson(reader)
                    mask = mask and (32.inv())
                }
                6 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask = mask and (64.inv())
                }
                7 -> {
                    totalCount = nullableIntAdapter.fromJson(reader)
                    mask = mask and (128.inv())
                }
                8 -> {
                    totalAmount = nullableBigDecimalAdapter.fromJson(reader)
                    mask = mask and (256.inv())
                }
                9 -> {
                    totalCurrencyCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and (512.inv())
                }
                10 -> {
                    minimumExpenseDate = nullableLocalDateTimeAdapter.fromJson(reader)
                    mask = mask and (1024.inv())
                }
                11 -> {
                    maximumExpenseDate = nullableLocalDateTimeAdapter.fromJson(reader)
                    mask = mask and (2048.inv())
                }
                12 -> {
                    expenses = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and (4096.inv())
                }
                13 -> {
                    links = nullableExpenseGroupLinksApiModelAdapter.fromJson(reader)
                    mask = mask and (8192.inv())
                }
                else -> Unit
            }
        }
        reader.endObject()
        // 0xffffc000 is all ones except the low fourteen bits, so equality means bits 0 through 13
        // were all cleared, that is, every key appeared. Example: a payload with only guid and
        // name clears the bits worth 1 and 2, leaving 0xfffffffc, which fails this test and takes
        // the defaults path.
        if (mask == 0xffffc000.toInt()) {
            return ExpenseGroupApiModel(
                guid = guid,
                name = name,
                description = description,
                createdDate = createdDate,
                accountGuid = accountGuid,
                imageKey = imageKey,
                status = status,
                totalCount = totalCount,
                totalAmount = totalAmount,
                totalCurrencyCode = totalCurrencyCode,
                minimumExpenseDate = minimumExpenseDate,
                maximumExpenseDate = maximumExpenseDate,
                expenses = expenses,
                links = links,
            )
        } else {
            // Some properties were absent: use the synthetic defaults constructor so their default values apply.
            val localConstructor: Constructor<ExpenseGroupApiModel> = this.constructorRef ?: ExpenseGroupApiModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                LocalDateTime::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                BigDecimal::class.java,
                String::class.java,
                LocalDateTime::class.java,
                LocalDateTime::class.java,
                List::class.java,
                ExpenseGroupLinksApiModel::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            // The defaults constructor substitutes the declared default for each parameter whose
            // mask bit is still set, so in the example above only guid and name keep their read
            // values. The trailing null fills the marker parameter, and mask bits above 13 have no
            // parameter to affect.
            return localConstructor.newInstance(
                guid,
                name,
                description,
                createdDate,
                accountGuid,
                imageKey,
                status,
                totalCount,
                totalAmount,
                totalCurrencyCode,
                minimumExpenseDate,
                maximumExpenseDate,
                expenses,
                links,
                mask,
                null,
            )
        }
    }

    /**
     * Null is rejected rather than written, so a caller that needs to write a nullable value must
     * use the nullSafe wrapper named in the message.
     */
    override fun toJson(writer: JsonWriter, value_: ExpenseGroupApiModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All fourteen names are written on every call. Whether a null property appears as a null
        // entry, or is dropped along with its name, depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("guid")
        nullableStringAdapter.toJson(writer, value_.guid)

        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)

        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)

        writer.name("createdDate")
        nullableLocalDateTimeAdapter.toJson(writer, value_.createdDate)

        writer.name("accountGuid")
        nullableStringAdapter.toJson(writer, value_.accountGuid)

        writer.name("imageKey")
        nullableStringAdapter.toJson(writer, value_.imageKey)

        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)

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
        nullableListOfStringAdapter.toJson(writer, value_.expenses)

        writer.name("_links")
        nullableExpenseGroupLinksApiModelAdapter.toJson(writer, value_.links)

        writer.endObject()
    }
}
