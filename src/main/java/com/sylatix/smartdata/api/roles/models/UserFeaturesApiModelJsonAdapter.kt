/*
 * Converts UserFeaturesApiModel to and from a JSON object through Moshi. fromJson walks the
 * object's names, decodes each known field with a shared string or string-list adapter, and
 * records in a bitmask which fields appeared. It then builds the model through the Kotlin
 * default-argument constructor, so absent fields take their declared defaults. toJson writes the
 * five fields in a fixed order, and the reflective constructor is looked up once and reused.
 */
package com.sylatix.smartdata.api.roles.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserFeaturesApiModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserFeaturesApiModel>() {
    /**
     * selectName returns a position in this list, so the order must match the when branches in
     * fromJson; reordering it would route values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userGuid", "roleGuid",
            "entityGuid", "authenticatedUserGuid", "features")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "userGuid")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "features")

    @Volatile
    private var constructorRef: Constructor<UserFeaturesApiModel>? = null

    public override fun fromJson(reader: JsonReader): UserFeaturesApiModel {
        // Every bit starts set, meaning use the default, and each field read clears its bit. For
        // an object holding only userGuid and features, 0x1 and 0x10 are cleared while 0x2, 0x4
        // and 0x8 stay set, so those three fields fall back to null.
        var mask0 = -1
        var userGuid: String? = null
        var roleGuid: String? = null
        var entityGuid: String? = null
        var authenticatedUserGuid: String? = null
        var features: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    userGuid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x1).inv()
                }
                1 -> {
                    roleGuid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x2).inv()
                }
                2 -> {
                    entityGuid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x4).inv()
                }
                3 -> {
                    authenticatedUserGuid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x8).inv()
                }
                4 -> {
                    features = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x10).inv()
                }
            }
        }
        reader.endObject()
        // The lookup runs on the first call. Two threads may both miss the cache and each store an
        // equivalent constructor, which the volatile field then makes visible to other threads.
        val localConstructor: Constructor<UserFeaturesApiModel> = this.constructorRef ?:
                UserFeaturesApiModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
                userGuid,
                roleGuid,
                entityGuid,
                authenticatedUserGuid,
                features,
                mask0,
                null
        )
    }

    public override fun toJson(writer: JsonWriter, value: UserFeaturesApiModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every field name is written even when its value is null; whether those null entries
        // reach the output depends on the writer's serializeNulls setting.
        writer.name("userGuid")
        nullableStringAdapter.toJson(writer, value.userGuid)
        writer.name("roleGuid")
        nullableStringAdapter.toJson(writer, value.roleGuid)
        writer.name("entityGuid")
        nullableStringAdapter.toJson(writer, value.entityGuid)
        writer.name("authenticatedUserGuid")
        nullableStringAdapter.toJson(writer, value.authenticatedUserGuid)
        writer.name("features")
        nullableListOfStringAdapter.toJson(writer, value.features)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(UserFeaturesApiModel)"
}
