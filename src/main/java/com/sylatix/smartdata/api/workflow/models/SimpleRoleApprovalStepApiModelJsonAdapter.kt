/*
 * Converts SimpleRoleApprovalStepApiModel to and from a JSON object with five keys. Two shared
 * adapters do the work: one handles every String value and the other every List<String> value.
 * fromJson reads the keys in any order, clears one mask bit per key it finds and builds the model
 * through its reflected default-argument constructor, which is cached after the first call. toJson
 * writes all five keys in declaration order.
 */
package com.sylatix.smartdata.api.workflow.models

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SimpleRoleApprovalStepApiModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SimpleRoleApprovalStepApiModel>() {
    /**
     * Each name's index selects a when-branch and a mask bit: 0 → 1, 1 → 2, 2 → 4, 3 → 8, 4 → 16.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "entityGuids",
            "authorities", "approverCreatedNotificationName",
            "approverReminderNotificationName")

    /**
     * This one instance is reused for type and both notification names, just as the list adapter
     * below serves entityGuids and authorities.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "type")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "entityGuids")

    @Volatile
    private var constructorRef: Constructor<SimpleRoleApprovalStepApiModel>? = null

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("SimpleRoleApprovalStepApiModel").append(')')
    }

    override fun fromJson(reader: JsonReader): SimpleRoleApprovalStepApiModel {
        var type: String? = null
        var entityGuids: List<String>? = null
        var authorities: List<String>? = null
        var approverCreatedNotificationName: String? = null
        var approverReminderNotificationName: String? = null
        // Example: JSON with only type and authorities clears bits 1 and 4, giving -1 and 1.inv()
        // and 4.inv() = -6. The other three properties then take their defaults. If a key appears
        // twice, the later value overwrites the earlier one.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    entityGuids = nullableListOfStringAdapter.fromJson(reader)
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
                    mask0 = mask0 and 16.inv()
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
            // The five property types in declaration order, then the mask and the default-argument
            // marker; newInstance below must pass its arguments in this exact order.
            SimpleRoleApprovalStepApiModel::class.java.getDeclaredConstructor(String::class.java,
                List::class.java, List::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
        } else {
            localConstructorRef
        }).newInstance(
            type,
            entityGuids,
            authorities,
            approverCreatedNotificationName,
            approverReminderNotificationName,
            mask0,
            /* DefaultConstructorMarker */ null
        )
    }

    override fun toJson(writer: JsonWriter, value: SimpleRoleApprovalStepApiModel?): Unit {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are always written in this fixed order, whatever order fromJson read them in.
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("entityGuids")
        nullableListOfStringAdapter.toJson(writer, value.entityGuids)
        writer.name("authorities")
        nullableListOfStringAdapter.toJson(writer, value.authorities)
        writer.name("approverCreatedNotificationName")
        nullableStringAdapter.toJson(writer, value.approverCreatedNotificationName)
        writer.name("approverReminderNotificationName")
        nullableStringAdapter.toJson(writer, value.approverReminderNotificationName)
        writer.endObject()
    }
}
