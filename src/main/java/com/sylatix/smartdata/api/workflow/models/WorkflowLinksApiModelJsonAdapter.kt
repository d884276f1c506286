/*
 * Reads and writes WorkflowLinksApiModel as a JSON object of six optional links, all handled by
 * one LinkDetailApiModel delegate. fromJson records in a bitmask which of the six keys appeared
 * and skips unknown keys. It passes the mask to Kotlin's defaults constructor, which is cached
 * after its first lookup. toJson writes all six keys in options order and throws on a null model.
 */
package com.sylatix.smartdata.api.workflow.models

import com.sylatix.smartdata.api.models.LinkDetailApiModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WorkflowLinksApiModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WorkflowLinksApiModel>() {
    /**
     * The list position is both the selectName result and the mask bit: requestor is bit 0 (value
     * 1) and cancel is bit 5 (value 32).
     */
    private val options = JsonReader.Options.of(
        "requestor",
        "self",
        "steps",
        "item",
        "owner",
        "cancel",
    )

    /**
     * A single delegate serves all six properties because they share one type.
     */
    private val nullableLinkDetailApiModelAdapter =
        moshi.adapter<LinkDetailApiModel?>(
            LinkDetailApiModel::class.java,
            emptySet(),
            "requestor",
        )

    /**
     * Cached after the first read. Concurrent first reads may each look it up, and any of them
     * stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<WorkflowLinksApiModel>? = null

    override fun fromJson(reader: JsonReader): WorkflowLinksApiModel {
        // For example, {"self":…,"owner":…} clears bits 1 and 4: -1 and ~2 and ~16 = -19.
        // requestor, steps, item and cancel then take their null defaults. Because every default
        // is null, an absent key and an explicit null produce the same model here.
        var mask0 = -1
        var requestor: LinkDetailApiModel? = null
        var self: LinkDetailApiModel? = null
        var steps: LinkDetailApiModel? = null
        var item: LinkDetailApiModel? = null
        var owner: LinkDetailApiModel? = null
        var cancel: LinkDetailApiModel? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    requestor = nullableLinkDetailApiModelAdapter.fromJson(reader)
                    // A repeated key overwrites the earlier value, and its bit is already clear.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    self = nullableLinkDetailApiModelAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    steps = nullableLinkDetailApiModelAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    item = nullableLinkDetailApiModelAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    owner = nullableLinkDetailApiModelAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    cancel = nullableLinkDetailApiModelAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra server fields
                    // do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The six LinkDetailApiModel parameters come first, then the defaults constructor's Int
        // mask and marker. This signature must follow the data class's property list.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<WorkflowLinksApiModel> =
            this.constructorRef ?: WorkflowLinksApiModel::class.java.getDeclaredConstructor(
                LinkDetailApiModel::class.java,
                LinkDetailApiModel::class.java,
                LinkDetailApiModel::class.java,
                LinkDetailApiModel::class.java,
                LinkDetailApiModel::class.java,
                LinkDetailApiModel::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // The final null fills the marker slot. The mask chooses which arguments become defaults.
        return localConstructor.newInstance(
            requestor,
            self,
            steps,
            item,
            owner,
            cancel,
            mask0,
            null,
        )
    }

    /**
     * Null models are rejected, so writing a null needs the nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: WorkflowLinksApiModel?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in options order, so fromJson reads the output back under the same
        // names.
        writer.beginObject()
        writer.name("requestor")
        nullableLinkDetailApiModelAdapter.toJson(writer, value_.requestor)
        writer.name("self")
        nullableLinkDetailApiModelAdapter.toJson(writer, value_.self)
        writer.name("steps")
        nullableLinkDetailApiModelAdapter.toJson(writer, value_.steps)
        writer.name("item")
        nullableLinkDetailApiModelAdapter.toJson(writer, value_.item)
        writer.name("owner")
        nullableLinkDetailApiModelAdapter.toJson(writer, value_.owner)
        writer.name("cancel")
        nullableLinkDetailApiModelAdapter.toJson(writer, value_.cancel)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(WorkflowLinksApiModel)"
    }
}
