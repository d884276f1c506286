/*
 * Serializes a SpecificModifyGroupRequest by writing only its realBody, using the adapter for that
 * body's concrete subtype. The output is therefore the plain JSON of that subtype, with no wrapper
 * object and no type tag. The nested Factory hands this adapter to Moshi only when the requested
 * raw type is SpecificModifyGroupRequest, so the three subtype adapters are resolved per request
 * type when Moshi builds it.
 */
package com.sylatix.smartdata.api.groups.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

class ModifyGroupRequestAdapter(annotations: Set<Annotation>, moshi: Moshi) : JsonAdapter<SpecificModifyGroupRequest>() {
    /**
     * The subtype adapters are looked up once at construction with the request's own annotations,
     * so every toJson call reuses them.
     */
    private val expenseGuidValueAdapter = moshi.adapter<ModifyGroupRequestApiModel.ExpenseGuidValue>(ModifyGroupRequestApiModel.ExpenseGuidValue::class.java, annotations)
    private val stringValueAdapter = moshi.adapter<ModifyGroupRequestApiModel.StringValue>(ModifyGroupRequestApiModel.StringValue::class.java, annotations)
    private val noValueAdapter = moshi.adapter<ModifyGroupRequestApiModel.NoValue>(ModifyGroupRequestApiModel.NoValue::class.java, annotations)
    override fun fromJson(reader: JsonReader): SpecificModifyGroupRequest? {
        TODO("Not yet implemented")
    }

    override fun toJson(writer: JsonWriter, value: SpecificModifyGroupRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Each branch delegates to the matching subtype adapter, so key names, key order and the
        // null checks all come from that adapter.
        when (val body = value.realBody) {
            is ModifyGroupRequestApiModel.ExpenseGuidValue -> this.expenseGuidValueAdapter.toJson(writer, body)
            is ModifyGroupRequestApiModel.StringValue -> this.stringValueAdapter.toJson(writer, body)
            is ModifyGroupRequestApiModel.NoValue -> this.noValueAdapter.toJson(writer, body)
        }
    }

    class Factory : JsonAdapter.Factory {
        override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
            // getRawType strips generic arguments before the comparison, and returning null lets
            // Moshi fall through to its next factory.
            return when (Types.getRawType(type)) {
                SpecificModifyGroupRequest::class.java -> ModifyGroupRequestAdapter(annotations, moshi)
                else -> null
            }
        }
    }
}
