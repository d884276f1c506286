/*
 * Reads and writes WorkflowApiModel as JSON for Moshi. It holds one delegate adapter per property
 * type and reuses the string adapter for all four string fields. fromJson fills local variables
 * and a bit mask in a single pass over the object. It then calls the Kotlin default-argument
 * constructor, which is looked up once and cached. toJson emits all eight keys in a fixed order.
 */
package com.sylatix.smartdata.api.workflow.models

import com.squareup.moshi.Types
import com.sylatix.smartdata.api.models.I18nLabelApiModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WorkflowApiModelJsonAdapter(moshi: Moshi) : JsonAdapter<WorkflowApiModel>() {

    /**
     * The index of each name here is the case number in fromJson and also its bit position in
     * mask0. Reordering the names without updating both breaks the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("workflowGuid", "label", "resourceReference", "requestorReference", "presentationURI", "status", "_links", "attributes")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "workflowGuid")

    private val nullableI18nLabelApiModelAdapter: JsonAdapter<I18nLabelApiModel?> = moshi.adapter(I18nLabelApiModel::class.java, emptySet(), "label")

    private val nullableStatusEnumAdapter: JsonAdapter<WorkflowApiModel.StatusEnum?> = moshi.adapter(WorkflowApiModel.StatusEnum::class.java, emptySet(), "status")

    private val nullableWorkflowLinksApiModelAdapter: JsonAdapter<WorkflowLinksApiModel?> = moshi.adapter(WorkflowLinksApiModel::class.java, emptySet(), "links")

    /**
     * The list adapter is requested as a parameterized java.util.List of AttributeApiModel, which
     * is what a Kotlin List becomes at runtime.
     */
    private val nullableListOfAttributeApiModelAdapter: JsonAdapter<List<AttributeApiModel>?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, AttributeApiModel::class.java), emptySet(), "attributes")

    /**
     * Concurrent first calls may each look up the constructor and store it. Volatile makes a
     * stored value visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<WorkflowApiModel>? = null

    override fun fromJson(reader: JsonReader): WorkflowApiModel {
        var workflowGuid: String? = null
        var label: I18nLabelApiModel? = null
        var resourceReference: String? = null
        var requestorReference: String? = null
        var presentationURI: String? = null
        var status: WorkflowApiModel.StatusEnum? = null
        var links: WorkflowLinksApiModel? = null
        var attributes: List<AttributeApiModel>? = null
        // Example: if only workflowGuid and status arrive, then -1 & ~1 & ~32 = -34. The bits for
        // the other six parameters stay set, and those parameters take their null defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. Clearing its bit again has no effect.
            when (reader.selectName(options)) {
                0 -> {
                    workflowGuid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    label = nullableI18nLabelApiModelAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    resourceReference = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    requestorReference = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    presentationURI = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    status = nullableStatusEnumAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    links = nullableWorkflowLinksApiModelAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    attributes = nullableListOfAttributeApiModelAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                -1 -> {
                    // This branch skips unknown keys, so extra server fields are ignored rather
                    // than failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter types follow the property order, then the int mask and the marker. Adding
        // or reordering a property changes this signature.
        val localConstructor: Constructor<WorkflowApiModel> = this.constructorRef ?:
        WorkflowApiModel::class.java.getDeclaredConstructor(String::class.java, I18nLabelApiModel::class.java, String::class.java, String::class.java, String::class.java, WorkflowApiModel.StatusEnum::class.java, WorkflowLinksApiModel::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The final null fills the marker slot. That slot exists only to tell this synthetic
        // constructor apart from the primary one.
        return localConstructor.newInstance(
                workflowGuid,
                label,
                resourceReference,
                requestorReference,
                presentationURI,
                status,
                links,
                attributes,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: WorkflowApiModel?) {
        // The adapter does not accept null directly. A nullSafe wrapper handles null before this
        // method is reached.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("workflowGuid")
        nullableStringAdapter.toJson(writer, value.workflowGuid)
        writer.name("label")
        nullableI18nLabelApiModelAdapter.toJson(writer, value.label)
        writer.name("resourceReference")
        nullableStringAdapter.toJson(writer, value.resourceReference)
        writer.name("requestorReference")
        nullableStringAdapter.toJson(writer, value.requestorReference)
        writer.name("presentationURI")
        nullableStringAdapter.toJson(writer, value.presentationURI)
        // Null fields still get a name call. Whether the key then appears with a null value
        // depends on the writer's serializeNulls setting.
        writer.name("status")
        nullableStatusEnumAdapter.toJson(writer, value.status)
        // The Kotlin property is links but the JSON key is _links, matching the name in options so
        // that written output reads back.
        writer.name("_links")
        nullableWorkflowLinksApiModelAdapter.toJson(writer, value.links)
        writer.name("attributes")
        nullableListOfAttributeApiModelAdapter.toJson(writer, value.attributes)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(WorkflowApiModel)"
    }
}
