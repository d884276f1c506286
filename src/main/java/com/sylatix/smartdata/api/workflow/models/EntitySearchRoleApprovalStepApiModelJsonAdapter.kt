/*
 * Converts EntitySearchRoleApprovalStepApiModel to and from JSON with Moshi. fromJson reads the
 * object key by key and sends each of the five known keys to a nested adapter chosen by its type.
 * It tracks in a bit mask which keys appeared, then builds the instance through a cached
 * default-arguments constructor, so missing keys fall back to the class defaults. toJson writes
 * all five keys in declaration order, and one String adapter serves all three String fields.
 */
package com.sylatix.smartdata.api.workflow.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EntitySearchRoleApprovalStepApiModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<EntitySearchRoleApprovalStepApiModel>() {
    /**
     * selectName returns the position in this list, so indexes 0 to 4 match the when branches
     * below and the constructor parameter order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "type",
            "entitySelectors",
            "authorities",
            "approverCreatedNotificationName",
            "approverReminderNotificationName"
        )

    /**
     * Shared by type and both notification-name fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(), "type"
    )

    /**
     * Parsing of each selector is delegated to whatever adapter Moshi resolves for
     * EntitySelectorApiModel.
     */
    private val nullableListOfEntitySelectorApiModelAdapter: JsonAdapter<List<EntitySelectorApiModel>?> =
        moshi.adapter<List<EntitySelectorApiModel>?>(
            Types.newParameterizedType(
                MutableList::class.java, EntitySelectorApiModel::class.java
            ), emptySet(), "entitySelectors"
        )

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter<List<String>?>(
        Types.newParameterizedType(
            MutableList::class.java, String::class.java
        ), emptySet(), "authorities"
    )

    @Volatile
    private var constructorRef: Constructor<EntitySearchRoleApprovalStepApiModel>? = null

    override fun fromJson(reader: JsonReader): EntitySearchRoleApprovalStepApiModel {
        var type: String? = null
        var entitySelectors: List<EntitySelectorApiModel>? = null
        var authorities: List<String>? = null
        var approverCreatedNotificationName: String? = null
        var approverReminderNotificationName: String? = null
        // A set bit tells the synthetic constructor to use the property's default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    entitySelectors = nullableListOfEntitySelectorApiModelAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    authorities = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    approverCreatedNotificationName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    approverReminderNotificationName = nullableStringAdapter.fromJson(reader)
                    // 0x10 is 16, which is bit 4. Example: JSON with only type and authorities
                    // clears bits 0 and 2, leaving -1 and ~5 = -6, so the other three fields use
                    // their defaults.
                    mask0 = mask0 and 0x10.inv()
                }

                -1 -> {
                    // Keys outside the options list are dropped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter types must match the five properties plus the int mask and the marker, or
        // getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor: Constructor<EntitySearchRoleApprovalStepApiModel> = this.constructorRef
            ?: EntitySearchRoleApprovalStepApiModel::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java, List::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The final null fills the marker slot after the mask.
        return localConstructor.newInstance(
            type,
            entitySelectors,
            authorities,
            approverCreatedNotificationName,
            approverReminderNotificationName,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: EntitySearchRoleApprovalStepApiModel?) {
        // Null input is rejected here; callers that need null written wrap the adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("entitySelectors")
        nullableListOfEntitySelectorApiModelAdapter.toJson(writer, value.entitySelectors)
        writer.name("authorities")
        nullableListOfStringAdapter.toJson(writer, value.authorities)
        writer.name("approverCreatedNotificationName")
        nullableStringAdapter.toJson(writer, value.approverCreatedNotificationName)
        writer.name("approverReminderNotificationName")
        nullableStringAdapter.toJson(writer, value.approverReminderNotificationName)
        writer.endObject()
    }

    /**
     * The capacity 58 is the exact length of the text built here.
     */
    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("EntitySearchRoleApprovalStepApiModel")
            .append(')')
    }
}
