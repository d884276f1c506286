/*
 * Converts ExpenseGroupLinksApiModel to and from a JSON object whose seven keys each hold a
 * LinkDetailApiModel, and hands every value to one shared Moshi adapter. fromJson records which
 * keys appeared in a bit mask. When all seven appeared it calls the plain constructor; otherwise
 * it calls the Kotlin default-argument constructor, found by reflection and cached. toJson writes
 * all seven keys in one fixed order. The options list, the when branches and the bit positions
 * must stay aligned by index.
 */
package com.sylatix.smartdata.api.groups.models

import com.sylatix.smartdata.api.models.LinkDetailApiModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ExpenseGroupLinksApiModelJsonAdapter(moshi: Moshi) : JsonAdapter<ExpenseGroupLinksApiModel>() {
    /**
     * The position of each name here is the index selectName returns, and index n clears bit n in
     * fromJson, so reordering names means updating the branches and shifts too.
     */
    private val options = JsonReader.Options.of(
            "self",
            "transactions",
            "reject",
            "approve",
            "ready",
            "edit",
            "delete"
    )

    /**
     * One adapter serves all seven fields because they share the same type.
     */
    private val nullableLinkDetailApiModelAdapter = moshi.adapter<LinkDetailApiModel?>(LinkDetailApiModel::class.java, emptySet(), "self")

    @Volatile
    private var constructorRef: Constructor<ExpenseGroupLinksApiModel>? = null

    /**
     * The capacity of 47 is the exact length: 21 characters for the prefix, 25 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(")
        append("ExpenseGroupLinksApiModel")
        append(')')
    }

    override fun fromJson(reader: JsonReader): ExpenseGroupLinksApiModel? {
        var self: LinkDetailApiModel? = null
        var transactions: LinkDetailApiModel? = null
        var reject: LinkDetailApiModel? = null
        var approve: LinkDetailApiModel? = null
        var ready: LinkDetailApiModel? = null
        var edit: LinkDetailApiModel? = null
        var delete: LinkDetailApiModel? = null
        // Starts with every bit set. Bit n is cleared when key n is read, so any bit still set
        // marks a parameter that should take its default. A key given with a JSON null value still
        // clears its bit.
        var mask0 = -1

        reader.beginObject()
        // If a key repeats, the later value overwrites the earlier one, and its bit is simply
        // cleared again.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    self = nullableLinkDetailApiModelAdapter.fromJson(reader)
                    mask0 = mask0.and(1.inv())
                }
                1 -> {
                    transactions = nullableLinkDetailApiModelAdapter.fromJson(reader)
                    mask0 = mask0.and(1.shl(1).inv())
                }
                2 -> {
                    reject = nullableLinkDetailApiModelAdapter.fromJson(reader)
                    mask0 = mask0.and(1.shl(2).inv())
                }
                3 -> {
                    approve = nullableLinkDetailApiModelAdapter.fromJson(reader)
                    mask0 = mask0.and(1.shl(3).inv())
                }
                4 -> {
                    ready = nullableLinkDetailApiModelAdapter.fromJson(reader)
                    mask0 = mask0.and(1.shl(4).inv())
                }
                5 -> {
                    edit = nullableLinkDetailApiModelAdapter.fromJson(reader)
                    mask0 = mask0.and(1.shl(5).inv())
                }
                6 -> {
                    delete = nullableLinkDetailApiModelAdapter.fromJson(reader)
                    mask0 = mask0.and(1.shl(6).inv())
                }
                -1 -> {
                    // Unknown keys are skipped along with their whole value, including nested
                    // objects, so extra fields from the server do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All seven properties were read, so no default values are needed
        return if (mask0 == -128) {
            // Reached only when mask0 is -128, which is -1 with bits 0 to 6 cleared.
            ExpenseGroupLinksApiModel(
                    self,
                    transactions,
                    reject,
                    approve,
                    ready,
                    edit,
                    delete
            )
        } else {
            // Example: a body with only "self" and "edit" leaves mask0 = -1 & ~1 & ~32 = -34, so
            // this branch runs. The signature is the seven fields, followed by the Int mask and
            // the marker type that Kotlin appends to its synthetic default-argument constructor.
            val localConstructor: Constructor<ExpenseGroupLinksApiModel> = 
                constructorRef ?: ExpenseGroupLinksApiModel::class.java.getDeclaredConstructor(
                    LinkDetailApiModel::class.java,
                    LinkDetailApiModel::class.java,
                    LinkDetailApiModel::class.java,
                    LinkDetailApiModel::class.java,
                    LinkDetailApiModel::class.java,
                    LinkDetailApiModel::class.java,
                    LinkDetailApiModel::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // The trailing null fills the marker parameter. The mask tells the constructor which
            // of the passed values to replace with their declared defaults.
            localConstructor.newInstance(
                    self,
                    transactions,
                    reject,
                    approve,
                    ready,
                    edit,
                    delete,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ExpenseGroupLinksApiModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are always written in this order, whatever order they were read in.
        writer.beginObject()
        writer.name("self")
        nullableLinkDetailApiModelAdapter.toJson(writer, value_.self)
        writer.name("transactions")
        nullableLinkDetailApiModelAdapter.toJson(writer, value_.transactions)
        writer.name("reject")
        nullableLinkDetailApiModelAdapter.toJson(writer, value_.reject)
        writer.name("approve")
        nullableLinkDetailApiModelAdapter.toJson(writer, value_.approve)
        writer.name("ready")
        nullableLinkDetailApiModelAdapter.toJson(writer, value_.ready)
        writer.name("edit")
        nullableLinkDetailApiModelAdapter.toJson(writer, value_.edit)
        writer.name("delete")
        nullableLinkDetailApiModelAdapter.toJson(writer, value_.delete)
        writer.endObject()
    }
}
