/*
 * Converts WorkflowStepApiModel to and from JSON with Moshi. One adapter per field type is
 * resolved from the Moshi instance once, at construction. Reading walks the object key by key and
 * records which known keys appeared in a bitmask. It then builds the model through its Kotlin
 * default-arguments constructor, passing that mask so that fields never seen keep their declared
 * defaults. Writing emits the five keys in a fixed order. The reflective constructor lookup is
 * cached in a shared field.
 */
package com.sylatix.smartdata.api.workflow.models

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class WorkflowStepApiModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkflowStepApiModel>() {
    /**
     * The order of these names fixes the indexes that selectName returns, which the when branches
     * in fromJson depend on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type", "workflowStepGuid", "status", "comments", "_links")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "type")
    private val nullableStatusEnumAdapter:
            JsonAdapter<WorkflowStepApiModel.StatusEnum?> =
                moshi.adapter(WorkflowStepApiModel.StatusEnum::class.java,
        emptySet(), "status")
    private val nullableMapOfStringNullableAnyAdapter:
            JsonAdapter<Map<String, Any?>?> =
                moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
        emptySet(), "links")

    /**
     * Filled lazily on the first read. Two threads may race and each look the constructor up, but
     * they store equivalent results, and volatile makes the stored reference visible to other
     * threads.
     */
    @Volatile
    private var constructorRef: Constructor<WorkflowStepApiModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(WorkflowStepApiModel)"

    override fun fromJson(reader: JsonReader): WorkflowStepApiModel {
        reader.beginObject()
        var type: String? = null
        var workflowStepGuid: String? = null
        var status: WorkflowStepApiModel.StatusEnum? = null
        var comments: String? = null
        var links: Map<String, Any?>? = null
        // All bits start set, meaning "use the default". Each key that is read clears its bit. For
        // example, JSON holding only type and status gives -1 and ~1 = -2, then -2 and ~4 = -6.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for a key not in options, so both the key and its
                    // whole value are skipped. If a known key is repeated, the later value
                    // overwrites the earlier one.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    workflowStepGuid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    status = nullableStatusEnumAdapter.fromJson(reader)

                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    comments = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    links = nullableMapOfStringNullableAnyAdapter.fromJson(
                        reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
            }
        }

        reader.endObject()

        // Looks up the constructor that takes every parameter plus an int mask and a
        // DefaultConstructorMarker. With that constructor Kotlin substitutes the default for each
        // parameter whose mask bit is still set.
        val localConstructor: Constructor<WorkflowStepApiModel> = this.constructorRef ?:
                WorkflowStepApiModel::class.java.getDeclaredConstructor(String::class.java,
            String::class.java,
            WorkflowStepApiModel.StatusEnum::class.java,
            String::class.java, Map::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        // The marker argument is passed as null, and each unread field's slot carries its local
        // null, which the mask then replaces with the default.
        return localConstructor.newInstance(type, workflowStepGuid, status, comments, links, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: WorkflowStepApiModel?) {
        // Unlike reading, writing refuses a null root value outright.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written even when its value is null. Whether a null value appears in the
        // output depends on the writer's serializeNulls setting.
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("workflowStepGuid")
        nullableStringAdapter.toJson(writer, value.workflowStepGuid)
        writer.name("status")
        nullableStatusEnumAdapter.toJson(writer, value.status)
        writer.name("comments")
        nullableStringAdapter.toJson(writer, value.comments)
        writer.name("_links")
        nullableMapOfStringNullableAnyAdapter.toJson(writer, value.links)
        writer.endObject()
    }
}
