/*
 * Converts NotificationsRequestApiModel to and from a JSON object with three required, non-null
 * fields. Each field goes through its own adapter, taken from the Moshi instance at construction.
 * Reading accepts the fields in any order and skips unknown names, then checks that all three were
 * present. Writing emits all three fields in a fixed order.
 */
package com.sylatix.smartdata.api.notifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [NotificationsRequestApiModel] serialization.
 */
class NotificationsRequestApiModelJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationsRequestApiModel>() {

    /**
     * The order of names here fixes the indexes selectName returns: 0 for destination, 1 for
     * templateNames, 2 for type, and -1 for any other name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("destination", "templateNames", "type")

    private val destinationAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "destination")

    private val templateNamesAdapter: JsonAdapter<Set<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                Set::class.java,
                String::class.java
            ), emptySet(), "templateNames"
        )

    private val typeAdapter: JsonAdapter<NotificationType> =
        moshi.adapter(
            NotificationType::class.java, emptySet(), "type"
        )

    /**
     * A field that appears with a null value fails at once with unexpectedNull, and a field that
     * never appears fails after endObject with missingProperty. A repeated name overwrites the
     * earlier value, so the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): NotificationsRequestApiModel {
        var destination: String? = null
        var templateNames: Set<String>? = null
        var type: NotificationType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    destination = destinationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "destination", "destination",
                            reader
                        )
                }
                1 -> {
                    templateNames = templateNamesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "templateNames", "templateNames",
                        reader
                    )
                }
                2 -> {
                    type = typeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be skipped so the reader lands on the next
                    // name, not in the middle of an unknown value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NotificationsRequestApiModel(
            destination = destination ?: throw Util.missingProperty("destination", "destination", reader),
            templateNames = templateNames ?: throw Util.missingProperty("templateNames", "templateNames", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    /**
     * Null is rejected rather than written as JSON null, so callers that need null output wrap
     * this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: NotificationsRequestApiModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("destination")
        destinationAdapter.toJson(writer, value.destination)
        writer.name("templateNames")
        templateNamesAdapter.toJson(writer, value.templateNames)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * Names the model this adapter serves, giving
     * GeneratedJsonAdapter(NotificationsRequestApiModel).
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter")
        append('(')
        append("NotificationsRequestApiModel")
        append(')')
    }
}
