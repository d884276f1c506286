/*
 * Reads and writes TransactionDetailsApiModel JSON through Moshi, and hands each property to a
 * nested adapter that the constructor gets once from the Moshi instance. fromJson matches each key
 * against a fixed option list by index and clears a bit in a mask for every property it finds. It
 * then builds the model through a reflective constructor, which uses the data class defaults for
 * properties whose bit is still set. toJson writes all eight keys in one fixed order. The only
 * mutable state shared between calls is the cached constructor.
 */
package com.sylatix.smartdata.api.transactions.models

import com.sylatix.smartdata.api.receipts.models.ReceiptApiModel
import com.sylatix.smartdata.api.splits.models.SplitApiModel
import com.sylatix.smartdata.api.tax.models.TaxApiModel
import com.sylatix.smartdata.api.transactionallocation.models.AppliedValueApiModel
import com.sylatix.smartdata.api.transactionapproval.models.ReviewDetailsApiModel
import java.lang.reflect.Constructor

class TransactionDetailsApiModelJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<TransactionDetailsApiModel>() {
    /**
     * The order here sets the index that selectName returns, from 0 for "transaction" to 7 for
     * "reviewDetails". The when branches in fromJson rely on these numbers, so reordering this
     * list means renumbering those branches.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of(
            "transaction",
            "allocations",
            "splits",
            "primaryTax",
            "receiptFile",
            "receipt",
            "receiptLink",
            "reviewDetails"
        )

    /**
     * Each nested adapter is looked up once per instance and reused by every call; the empty
     * annotation set asks Moshi for the plain adapter of the type.
     */
    private val nullableTransactionApiModelAdapter:
            com.squareup.moshi.JsonAdapter<TransactionApiModel?> =
        moshi.adapter(
            TransactionApiModel::class.java, emptySet(),
            "transaction"
        )

    /**
     * A parameterized List type lets Moshi build an adapter for the element type instead of
     * treating the value as a raw List.
     */
    private val nullableListOfAppliedValueApiModelAdapter:
            com.squareup.moshi.JsonAdapter<List<AppliedValueApiModel>?> = moshi.adapter(
        com.squareup.moshi.Types.newParameterizedType(
            List::class.java,
            AppliedValueApiModel::class.java
        ), emptySet(),
        "allocations"
    )

    private val nullableListOfSplitApiModelAdapter:
            com.squareup.moshi.JsonAdapter<List<SplitApiModel>?> =
        moshi.adapter(
            com.squareup.moshi.Types.newParameterizedType(
                List::class.java,
                SplitApiModel::class.java
            ), emptySet(),
            "splits"
        )

    private val nullableTaxApiModelAdapter: com.squareup.moshi.JsonAdapter<TaxApiModel?> =
        moshi.adapter(
            TaxApiModel::class.java, emptySet(),
            "primaryTax"
        )

    /**
     * This one String adapter serves both receiptFile and receiptLink.
     */
    private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?> =
        moshi.adapter(
            String::class.java, emptySet(),
            "receiptFile"
        )

    private val nullableReceiptApiModelAdapter:
            com.squareup.moshi.JsonAdapter<ReceiptApiModel?> =
        moshi.adapter(
            ReceiptApiModel::class.java, emptySet(),
            "receipt"
        )

    private val nullableListOfReviewDetailsApiModelAdapter:
            com.squareup.moshi.JsonAdapter<List<ReviewDetailsApiModel>?> =
        moshi.adapter(
            com.squareup.moshi.Types.newParameterizedType(
                List::class.java,
                ReviewDetailsApiModel::class.java
            ), emptySet(),
            "reviewDetails"
        )

    @Volatile
    private var constructorRef: Constructor<TransactionDetailsApiModel>? = null

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(")
        append("TransactionDetailsApiModel")
        append(')')
    }

    /**
     * Expects the reader to be at the start of a JSON object, and leaves it just past that object.
     */
    override fun fromJson(reader: com.squareup.moshi.JsonReader): TransactionDetailsApiModel {
        // Each cleared bit marks a property that was read from the JSON.
        var mask0 = -1
        reader.beginObject()
        var transaction: TransactionApiModel? = null
        var allocations: List<AppliedValueApiModel>? = null
        var splits: List<SplitApiModel>? = null
        var primaryTax: TaxApiModel? = null
        var receiptFile: String? = null
        var receipt: ReceiptApiModel? = null
        var receiptLink: String? = null
        var reviewDetails: List<ReviewDetailsApiModel>? = null
        // Keys may arrive in any order. A repeated key overwrites the earlier value, and its bit
        // stays cleared.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    transaction = nullableTransactionApiModelAdapter.fromJson(reader)
                    // An explicit JSON null also clears the bit, so that property becomes null
                    // rather than its default. With this model every default is null, so the
                    // result is the same.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    allocations = nullableListOfAppliedValueApiModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    splits = nullableListOfSplitApiModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    primaryTax = nullableTaxApiModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    receiptFile = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    receipt = nullableReceiptApiModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    receiptLink = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    reviewDetails = nullableListOfReviewDetailsApiModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                -1 -> {
                    // An unknown key has its name and its whole value skipped, so the next hasNext
                    // and selectName start at the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // For a body holding only "splits" and "receipt", mask0 is -1 with bits 0x4 and 0x20
        // cleared, 0xFFFFFFDB. The constructor then applies defaults for the other six properties.
        reader.endObject()
        // The synthetic defaults constructor fills in properties whose mask bit is still set.
        val localConstructor: Constructor<TransactionDetailsApiModel> = this.constructorRef
            ?: TransactionDetailsApiModel::class.java.getDeclaredConstructor(
                TransactionApiModel::class.java,
                List::class.java,
                List::class.java,
                TaxApiModel::class.java,
                String::class.java,
                ReceiptApiModel::class.java,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The arguments are the eight values in declaration order, then the mask, then null for
        // the marker parameter. The parameter types in the lookup above must match this order
        // exactly.
        return localConstructor.newInstance(
            transaction,
            allocations,
            splits,
            primaryTax,
            receiptFile,
            receipt,
            receiptLink,
            reviewDetails,
            mask0,
            null
        )
    }

    /**
     * A null model is rejected with an exception instead of being written as JSON null, so callers
     * that need null must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: TransactionDetailsApiModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null. The nested adapter writes the null,
        // and the writer's null-serialization setting decides whether it appears in the output.
        writer.beginObject()
        writer.name("transaction")
        nullableTransactionApiModelAdapter.toJson(writer, value.transaction)
        writer.name("allocations")
        nullableListOfAppliedValueApiModelAdapter.toJson(writer, value.allocations)
        writer.name("splits")
        nullableListOfSplitApiModelAdapter.toJson(writer, value.splits)
        writer.name("primaryTax")
        nullableTaxApiModelAdapter.toJson(writer, value.primaryTax)
        writer.name("receiptFile")
        nullableStringAdapter.toJson(writer, value.receiptFile)
        writer.name("receipt")
        nullableReceiptApiModelAdapter.toJson(writer, value.receipt)
        writer.name("receiptLink")
        nullableStringAdapter.toJson(writer, value.receiptLink)
        writer.name("reviewDetails")
        nullableListOfReviewDetailsApiModelAdapter.toJson(writer, value.reviewDetails)
        writer.endObject()
    }
}
