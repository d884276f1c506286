/*
 * Converts JSON objects to SplitApiModel instances and back, matching the eleven keys by the
 * position of their names in one options table. fromJson reads each known key through a per-type
 * adapter and records which keys appeared in a bit mask. It then passes the values plus the mask
 * to the model's default-argument constructor, which it looks up once by reflection and caches.
 * toJson writes every property in a fixed order, whether or not it was present when the object was
 * read.
 */
package com.sylatix.smartdata.api.splits.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import com.sylatix.smartdata.api.transactionallocation.models.AppliedValueApiModel

import java.lang.reflect.Constructor

class SplitApiModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SplitApiModel>() {
    /**
     * selectName returns the index of the matched name in this table, so this order must match the
     * branch numbers in fromJson; index n also maps to mask bit 1 shl n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("splitGuid", "transactionGuid",
            "accountGuid", "corpGuid", "correlationId", "sequence", "amount", "netAmount", "taxAmount",
            "description", "allocations")

    /**
     * One string adapter serves all six string fields. The last argument is only a label Moshi
     * uses in error messages, so passing "splitGuid" does not tie the adapter to that field.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "splitGuid")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "sequence")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "amount")

    /**
     * The List<AppliedValueApiModel> type is built with Types.newParameterizedType because a Class
     * object alone cannot carry the element type.
     */
    private val nullableListOfAppliedValueApiModelAdapter: JsonAdapter<List<AppliedValueApiModel>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AppliedValueApiModel::class.java),
            emptySet(), "allocations")

    @Volatile
    private var constructorRef: Constructor<SplitApiModel>? = null

    override fun fromJson(reader: JsonReader): SplitApiModel {
        var splitGuid: String? = null
        var transactionGuid: String? = null
        var accountGuid: String? = null
        var corpGuid: String? = null
        var correlationId: String? = null
        var sequence: Int? = null
        var amount: Double? = null
        var netAmount: Double? = null
        var taxAmount: Double? = null
        var description: String? = null
        var allocations: List<AppliedValueApiModel>? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // A key present with a JSON null value still clears its bit, because the nullable
            // adapters accept null. If a key appears twice, the later value wins.
            when (reader.selectName(options)) {
                0 -> {
                    splitGuid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    transactionGuid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    accountGuid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    corpGuid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    correlationId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    sequence = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    amount = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    netAmount = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    taxAmount = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    allocations = nullableListOfAppliedValueApiModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName returns -1 without consuming the name, so both the name and its
                    // value must be consumed for the loop to resume at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The constructor takes the eleven properties in declaration order, then the Int mask and
        // a DefaultConstructorMarker. Kotlin provides this constructor for calls that rely on
        // default arguments.
        val localConstructor: Constructor<SplitApiModel> = this.constructorRef ?: SplitApiModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                String::class.java,
                List::class.java,
            Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // Each set bit tells the constructor to use that parameter's default. For example, a body
        // with only splitGuid and amount gives mask0 = -1 and 0x1.inv() and 0x40.inv() = -66, so
        // the other nine properties are defaulted. Since every default is null, an absent key and
        // an explicit null give the same result. The trailing null fills the marker slot.
        return localConstructor.newInstance(
                splitGuid,
                transactionGuid,
                accountGuid,
                corpGuid,
                correlationId,
                sequence,
                amount,
                netAmount,
                taxAmount,
                description,
                allocations,
                mask0,
                null)
    }

    /**
     * A null value is rejected here rather than written as JSON null; callers wrap the adapter
     * with nullSafe() to write nulls.
     */
    override fun toJson(writer: JsonWriter, value: SplitApiModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All eleven names are written in this order. Whether a null property appears as null or
        // is dropped depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("splitGuid")
        nullableStringAdapter.toJson(writer, value.splitGuid)

        writer.name("transactionGuid")
        nullableStringAdapter.toJson(writer, value.transactionGuid)

        writer.name("accountGuid")
        nullableStringAdapter.toJson(writer, value.accountGuid)

        writer.name("corpGuid")
        nullableStringAdapter.toJson(writer, value.corpGuid)

        writer.name("correlationId")
        nullableStringAdapter.toJson(writer, value.correlationId)

        writer.name("sequence")
        nullableIntAdapter.toJson(writer, value.sequence)

        writer.name("amount")
        nullableDoubleAdapter.toJson(writer, value.amount)

        writer.name("netAmount")
        nullableDoubleAdapter.toJson(writer, value.netAmount)

        writer.name("taxAmount")
        nullableDoubleAdapter.toJson(writer, value.taxAmount)

        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)

        writer.name("allocations")
        nullableListOfAppliedValueApiModelAdapter.toJson(writer, value.allocations)

        writer.endObject()
    }

    /**
     * Fixed label returned when the adapter is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(SplitApiModel)"
    }
}
