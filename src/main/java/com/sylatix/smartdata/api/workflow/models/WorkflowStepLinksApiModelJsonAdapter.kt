/*
 * Reads and writes WorkflowStepLinksApiModel as JSON through Moshi. Delegate adapters for a single
 * LinkDetailApiModel and for a list of them are resolved once from the supplied Moshi instance.
 * fromJson tracks which of the two keys appeared in a bitmask. It builds the model through its
 * default-arguments constructor, which is looked up reflectively and cached. toJson writes
 * approval, then reviewers.
 */
package com.sylatix.smartdata.api.workflow.models

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import com.sylatix.smartdata.api.models.LinkDetailApiModel

import java.lang.reflect.Constructor

class WorkflowStepLinksApiModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkflowStepLinksApiModel>() {
    /**
     * Index 0 is approval and index 1 is reviewers, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("approval", "reviewers")
    private val nullableLinkDetailApiModelAdapter: JsonAdapter<LinkDetailApiModel?> =
        moshi.adapter(LinkDetailApiModel::class.java,
        emptySet(), "approval")
    private val nullableListOfLinkDetailApiModelAdapter:
            JsonAdapter<List<LinkDetailApiModel>?> =
                moshi.adapter(Types.newParameterizedType(List::class.java, LinkDetailApiModel::class.java),
        emptySet(), "reviewers")

    /**
     * Resolved on the first fromJson call and reused afterwards; volatile makes the cached
     * reference visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<WorkflowStepLinksApiModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(WorkflowStepLinksApiModel)"

    override fun fromJson(reader: JsonReader): WorkflowStepLinksApiModel {
        reader.beginObject()
        var approval: LinkDetailApiModel? = null
        var reviewers: List<LinkDetailApiModel>? = null
        // Bit 0 stands for approval and bit 1 for reviewers. If only reviewers is present, the
        // mask becomes -1 and ~2 = -3, so approval falls back to its default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values, including nested objects, are skipped rather
                    // than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    approval = nullableLinkDetailApiModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    reviewers = nullableListOfLinkDetailApiModelAdapter.fromJson(
                        reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
            }
        }

        reader.endObject()

        // The signature is the two field types, then the int mask, then DefaultConstructorMarker.
        // This must match the model's parameter order exactly, or getDeclaredConstructor throws.
        val localConstructor: Constructor<WorkflowStepLinksApiModel> = this.constructorRef ?:
                WorkflowStepLinksApiModel::class.java.getDeclaredConstructor(LinkDetailApiModel::class.java,
            List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        return localConstructor.newInstance(approval, reviewers, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: WorkflowStepLinksApiModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always named. A null field's value is written or dropped according to the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("approval")
        nullableLinkDetailApiModelAdapter.toJson(writer, value.approval)
        writer.name("reviewers")
        nullableListOfLinkDetailApiModelAdapter.toJson(writer, value.reviewers)
        writer.endObject()
    }
}
