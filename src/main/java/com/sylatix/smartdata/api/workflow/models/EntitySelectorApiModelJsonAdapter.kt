/*
 * Converts EntitySelectorApiModel to and from a JSON object with the keys entityGuid, relationship
 * and filters, using a Moshi adapter for each value. fromJson stores each recognised value and
 * clears that property's bit in a mask. It then builds the model through its default-argument
 * constructor, which is found by reflection once and cached in constructorRef. toJson writes all
 * three keys in a fixed order.
 */
package com.sylatix.smartdata.api.workflow.models

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class EntitySelectorApiModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EntitySelectorApiModel>() {
    /**
     * The position of each name is the index selectName returns, so the when-branches and the bits
     * they clear (0 → 1, 1 → 2, 2 → 4) must change together with this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("entityGuid", "relationship", "filters")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "entityGuid")

    private val nullableRelationshipEnumAdapter:
            JsonAdapter<EntitySelectorApiModel.RelationshipEnum?> =
        moshi.adapter<EntitySelectorApiModel.RelationshipEnum?>(EntitySelectorApiModel.RelationshipEnum::class.java,
            emptySet(), "relationship")

    private val nullableListOfEntityFilterApiModelAdapter:
            JsonAdapter<List<EntityFilterApiModel>?> =
        moshi.adapter<List<EntityFilterApiModel>?>(Types.newParameterizedType(List::class.java,
            EntityFilterApiModel::class.java), emptySet(), "filters")

    @Volatile
    private var constructorRef: Constructor<EntitySelectorApiModel>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("EntitySelectorApiModel").append(')')
    }

    override fun fromJson(reader: JsonReader): EntitySelectorApiModel {
        var entityGuid: String? = null
        var relationship: EntitySelectorApiModel.RelationshipEnum? = null
        var filters: List<EntityFilterApiModel>? = null
        // All bits start set, meaning "use the default" for every parameter. Example: JSON with
        // only relationship gives -1 and 2.inv() = -3, so entityGuid and filters take their
        // defaults. An explicit JSON null still clears its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    entityGuid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    relationship = nullableRelationshipEnumAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    filters = nullableListOfEntityFilterApiModelAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructorRef = constructorRef
        return (if (localConstructorRef == null) {
            // Parameter types follow the model's property order, then the Int mask and the marker
            // Kotlin adds for default arguments; newInstance must pass arguments in this same
            // order.
            EntitySelectorApiModel::class.java.getDeclaredConstructor(String::class.java,
                EntitySelectorApiModel.RelationshipEnum::class.java, List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
        } else {
            localConstructorRef
        }).newInstance(
            entityGuid,
            relationship,
            filters,
            mask0,
            /* DefaultConstructorMarker */ null
        )
    }

    override fun toJson(writer: JsonWriter, value: EntitySelectorApiModel?): Unit {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("entityGuid")
        // Null properties also go through the nullable adapters; whether the name and the null
        // appear in the output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.entityGuid)
        writer.name("relationship")
        nullableRelationshipEnumAdapter.toJson(writer, value.relationship)
        writer.name("filters")
        nullableListOfEntityFilterApiModelAdapter.toJson(writer, value.filters)
        writer.endObject()
    }
}
