/*
 * Converts between JSON objects and WorkflowDetailApiModel using Moshi. Reading walks the object
 * once and sends each known key, by its index in options, to the shared delegate adapter for its
 * type. It records in a bitmask which keys appeared, then builds the model through Kotlin's
 * defaults constructor, so absent keys keep the model's declared defaults. Writing emits all ten
 * keys in a fixed order. The reflected constructor is looked up on the first read and cached for
 * later reads.
 */
package com.sylatix.smartdata.api.workflow.models

import com.sylatix.smartdata.api.models.I18nLabelApiModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.ZonedDateTime

class WorkflowDetailApiModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WorkflowDetailApiModel>() {
    /**
     * The position of each name here is both the branch number in fromJson and the mask bit
     * cleared for it. Reordering this list without changing both breaks the mapping. "_links"
     * feeds the links property.
     */
    private val options = JsonReader.Options.of(
        "workflowGuid",
        "requestorGuid",
        "statusCodeLabel",
        "requestId",
        "dateCompleted",
        "dateRequested",
        "itemNote",
        "presentationURI",
        "requestTypeLabel",
        "_links",
    )

    /**
     * One delegate serves all five string properties, for both reading and writing.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "workflowGuid",
    )

    /**
     * Shared by statusCodeLabel and requestTypeLabel.
     */
    private val nullableI18nLabelApiModelAdapter =
        moshi.adapter<I18nLabelApiModel?>(
            I18nLabelApiModel::class.java,
            emptySet(),
            "statusCodeLabel",
        )

    /**
     * Shared by dateCompleted and dateRequested. The accepted date format is whatever the
     * ZonedDateTime adapter registered with this Moshi instance handles.
     */
    private val nullableZonedDateTimeAdapter = moshi.adapter<ZonedDateTime?>(
        ZonedDateTime::class.java,
        emptySet(),
        "dateCompleted",
    )

    private val nullableWorkflowLinksApiModelAdapter =
        moshi.adapter<WorkflowLinksApiModel?>(
            WorkflowLinksApiModel::class.java,
            emptySet(),
            "links",
        )

    @Volatile
    private var constructorRef: Constructor<WorkflowDetailApiModel>? = null

    override fun fromJson(reader: JsonReader): WorkflowDetailApiModel {
        // Every bit starts set, which means "use the default" for that constructor parameter, and
        // bit i is cleared when key i is read. For example, JSON with only requestId and _links
        // clears bits 3 and 9: -1 and ~8 and ~512 = -521, so the other eight properties take their
        // defaults. An empty object leaves -1.
        var mask0 = -1
        var workflowGuid: String? = null
        var requestorGuid: String? = null
        var statusCodeLabel: I18nLabelApiModel? = null
        var requestId: String? = null
        var dateCompleted: ZonedDateTime? = null
        var dateRequested: ZonedDateTime? = null
        var itemNote: String? = null
        var presentationURI: String? = null
        var requestTypeLabel: I18nLabelApiModel? = null
        var links: WorkflowLinksApiModel? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    workflowGuid = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // replaces the default. A repeated key simply overwrites the earlier value.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    requestorGuid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    statusCodeLabel = nullableI18nLabelApiModelAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    requestId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    dateCompleted = nullableZonedDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    dateRequested = nullableZonedDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    itemNote = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    presentationURI = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    requestTypeLabel = nullableI18nLabelApiModelAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    links = nullableWorkflowLinksApiModelAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
                -1 -> {
                    // selectName returned -1 for an unknown key. Skipping both the name and its
                    // value keeps the reader positioned on the next entry.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Kotlin's defaults constructor takes the ten property types followed by the Int mask and
        // the marker parameter. This type list must match the model's parameter order and the
        // newInstance arguments below.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<WorkflowDetailApiModel> =
            this.constructorRef ?: WorkflowDetailApiModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                I18nLabelApiModel::class.java,
                String::class.java,
                ZonedDateTime::class.java,
                ZonedDateTime::class.java,
                String::class.java,
                String::class.java,
                I18nLabelApiModel::class.java,
                WorkflowLinksApiModel::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // The marker slot gets null. The mask tells the constructor which of these arguments to
        // replace with defaults.
        return localConstructor.newInstance(
            workflowGuid,
            requestorGuid,
            statusCodeLabel,
            requestId,
            dateCompleted,
            dateRequested,
            itemNote,
            presentationURI,
            requestTypeLabel,
            links,
            mask0,
            null,
        )
    }

    /**
     * Accepts only non-null models: a null value throws instead of writing JSON null, so callers
     * that need null must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: WorkflowDetailApiModel?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as options, with the links property under "_links",
        // so fromJson reads this output back under the same names.
        writer.beginObject()
        writer.name("workflowGuid")
        nullableStringAdapter.toJson(writer, value_.workflowGuid)
        writer.name("requestorGuid")
        nullableStringAdapter.toJson(writer, value_.requestorGuid)
        writer.name("statusCodeLabel")
        nullableI18nLabelApiModelAdapter.toJson(writer, value_.statusCodeLabel)
        writer.name("requestId")
        nullableStringAdapter.toJson(writer, value_.requestId)
        writer.name("dateCompleted")
        nullableZonedDateTimeAdapter.toJson(writer, value_.dateCompleted)
        writer.name("dateRequested")
        nullableZonedDateTimeAdapter.toJson(writer, value_.dateRequested)
        writer.name("itemNote")
        nullableStringAdapter.toJson(writer, value_.itemNote)
        writer.name("presentationURI")
        nullableStringAdapter.toJson(writer, value_.presentationURI)
        writer.name("requestTypeLabel")
        nullableI18nLabelApiModelAdapter.toJson(writer, value_.requestTypeLabel)
        writer.name("_links")
        nullableWorkflowLinksApiModelAdapter.toJson(writer, value_.links)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(WorkflowDetailApiModel)"
    }
}
