/*
 * Converts CreateExpenseApiModel to and from JSON by handing each property to a per-type adapter
 * fetched from the Moshi instance once, at construction. Reading gathers values into nullable
 * locals in whatever order the keys arrive, then builds the model after the object closes. The
 * build fails if a required field never appeared. Writing emits all seven keys in one fixed order
 * and passes null values to their adapters unchanged.
 */
package com.sylatix.smartdata.api.transactions.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal
import java.time.LocalDate

/**
 * Generated code by Moshi generator.
 * Extends JsonAdapter to convert objects to and from JSON
 */
class CreateExpenseApiModelJsonAdapter(moshi: Moshi) : JsonAdapter<CreateExpenseApiModel>() {

    /**
     * selectName returns the position of a matched key in this list, so the order here must match
     * the when branches 0 to 6 in fromJson.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("accountGuid", "expenseDate", "amount", "currencyCode", "name",
                    "type", "mileageDetails")

    /**
     * One String adapter serves accountGuid, currencyCode, name and type; the last argument only
     * names the field for error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "accountGuid")

    /**
     * Declared nullable so that a JSON null for expenseDate is kept as null instead of being
     * rejected.
     */
    private val nullableLocalDateAdapter: JsonAdapter<LocalDate?> =
            moshi.adapter(LocalDate::class.java, emptySet(), "expenseDate")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
            moshi.adapter(BigDecimal::class.java, emptySet(), "amount")

    private val nullableCreateExpenseMileageDetailsApiModelAdapter:
            JsonAdapter<CreateExpenseMileageDetailsApiModel?> =
            moshi.adapter(CreateExpenseMileageDetailsApiModel::class.java, emptySet(),
                    "mileageDetails")

    /**
     * A required key present with a JSON null fails at once with unexpectedNull, while a required
     * key that is absent fails only after the loop with missingProperty. For example,
     * {"amount":null,...} stops in branch 2, but leaving amount out reaches the constructor call
     * and fails there.
     */
    override fun fromJson(reader: JsonReader): CreateExpenseApiModel? {

        // All locals start null so that absence can be detected after the loop; a repeated key
        // simply overwrites the earlier value.
        var accountGuid: String? = null
        var expenseDate: LocalDate? = null
        var amount: BigDecimal? = null
        var currencyCode: String? = null
        var name: String? = null
        var type: String? = null
        var mileageDetails: CreateExpenseMileageDetailsApiModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accountGuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "accountGuid", "accountGuid", reader)
                // No null check here: a null or absent expenseDate both end up as null in the
                // model.
                1 -> expenseDate = nullableLocalDateAdapter.fromJson(reader)
                2 -> amount = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
                        "amount", reader)
                3 -> currencyCode = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("currencyCode", "currencyCode", reader)
                4 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)
                5 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                        reader)
                6 -> mileageDetails = nullableCreateExpenseMileageDetailsApiModelAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name and its whole value, including any nested object or array, are
                    // consumed, so unknown keys are ignored rather than causing a failure.
                    reader.skipValue()
                }
            }
        }
        // The closing brace must be consumed before returning so that the reader is positioned
        // after this object for the caller.
        reader.endObject()
        // Each required field is checked in argument order, so when several are missing the first
        // one listed, accountGuid, is the one reported.
        return CreateExpenseApiModel(
                accountGuid = accountGuid ?:
                        throw Util.missingProperty("accountGuid", "accountGuid", reader),
                expenseDate = expenseDate,
                amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
                currencyCode = currencyCode ?:
                        throw Util.missingProperty("currencyCode", "currencyCode", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                mileageDetails = mileageDetails
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "CreateExpenseApiModel" + ")"

    override fun toJson(writer: JsonWriter, value_: CreateExpenseApiModel?) {
        if (value_ == null) {
            // This adapter cannot write a top-level null; a caller that needs one must wrap the
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in a fixed order that does not depend on the order the object was read
        // in.
        writer.name("accountGuid")
        stringAdapter.toJson(writer, value_.accountGuid)
        writer.name("expenseDate")
        nullableLocalDateAdapter.toJson(writer, value_.expenseDate)
        writer.name("amount")
        bigDecimalAdapter.toJson(writer, value_.amount)
        writer.name("currencyCode")
        stringAdapter.toJson(writer, value_.currencyCode)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("mileageDetails")
        nullableCreateExpenseMileageDetailsApiModelAdapter.toJson(writer, value_.mileageDetails)
        writer.endObject()
    }
}
