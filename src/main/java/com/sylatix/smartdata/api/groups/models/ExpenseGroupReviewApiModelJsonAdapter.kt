/*
 * Reads and writes ExpenseGroupReviewApiModel as a JSON object of five optional string keys, all
 * handled by one shared nullable String adapter. fromJson records each key it sees by clearing a
 * bit in a mask. It builds the model directly when all five keys appeared, and through the cached
 * Kotlin default-argument constructor otherwise. toJson emits all five keys in declaration order.
 */
package com.sylatix.smartdata.api.groups.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ExpenseGroupReviewApiModelJsonAdapter(moshi: Moshi) : JsonAdapter<ExpenseGroupReviewApiModel>() {
    /**
     * The index of each name is what selectName returns, and index n clears bit n below, so this
     * list, the when branches and the shifts must change together.
     */
    private val options = JsonReader.Options.of(
            "state",
            "note",
            "reviewerRoleGuid",
            "reviewDateTime",
            "reviewerDisplayName"
    )

    /**
     * A single adapter is shared by all five fields because each is a nullable String.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "state")

    /**
     * Holds the reflectively found default-argument constructor after its first use. It is
     * volatile so other threads see the cached value.
     */
    @Volatile
    private var constructorRef: Constructor<ExpenseGroupReviewApiModel>? = null

    /**
     * The capacity of 48 is the exact length: 21 characters for the prefix, 26 for the class name
     * and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(")
        append("ExpenseGroupReviewApiModel")
        append(')')
    }

    override fun fromJson(reader: JsonReader): ExpenseGroupReviewApiModel? {
        var state: String? = null
        var note: String? = null
        var reviewerRoleGuid: String? = null
        var reviewDateTime: String? = null
        var reviewerDisplayName: String? = null
        // Bit n stays set until key n is read. An empty object leaves the mask at -1, so every
        // field takes its default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    state = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0.and(1.inv())
                }
                1 -> {
                    note = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0.and(1.shl(1).inv())
                }
                2 -> {
                    reviewerRoleGuid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0.and(1.shl(2).inv())
                }
                3 -> {
                    reviewDateTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0.and(1.shl(3).inv())
                }
                4 -> {
                    reviewerDisplayName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0.and(1.shl(4).inv())
                }
                -1 -> {
                    // Skips the name and the entire value of any key not in options.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All five properties were read, so no default values are needed
        return if (mask0 == -32) {
            // -32 is -1 with bits 0 to 4 cleared, which is the mask after all five keys have been
            // read.
            ExpenseGroupReviewApiModel(
                    state,
                    note,
                    reviewerRoleGuid,
                    reviewDateTime,
                    reviewerDisplayName
            )
        } else {
            // Example: a body with only "state" and "note" gives mask0 = -1 & ~1 & ~2 = -4 and
            // lands here. Because every default in ExpenseGroupReviewApiModel is null, the missing
            // fields end up null.
            val localConstructor: Constructor<ExpenseGroupReviewApiModel> = 
                constructorRef ?: ExpenseGroupReviewApiModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            localConstructor.newInstance(
                    state,
                    note,
                    reviewerRoleGuid,
                    reviewDateTime,
                    reviewerDisplayName,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ExpenseGroupReviewApiModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All five keys are written in fixed declaration order.
        writer.beginObject()
        writer.name("state")
        nullableStringAdapter.toJson(writer, value_.state)
        writer.name("note")
        nullableStringAdapter.toJson(writer, value_.note)
        writer.name("reviewerRoleGuid")
        nullableStringAdapter.toJson(writer, value_.reviewerRoleGuid)
        writer.name("reviewDateTime")
        nullableStringAdapter.toJson(writer, value_.reviewDateTime)
        writer.name("reviewerDisplayName")
        nullableStringAdapter.toJson(writer, value_.reviewerDisplayName)
        writer.endObject()
    }
}
