/*
 * Converts UserRoleApiModel to and from a JSON object through Moshi. fromJson decodes the four
 * string fields with one shared adapter, tracks the fields it has seen in a bitmask and passes
 * that mask to the default-argument constructor, which is cached after the first reflective
 * lookup. toJson writes all four fields in order.
 */
package com.sylatix.smartdata.api.roles.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserRoleApiModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserRoleApiModel>() {
    /**
     * Indices 0 to 3 are what selectName returns and must stay aligned with the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("roleGuid", "userGuid",
            "templateGuid", "entityGuid")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "roleGuid")

    @Volatile
    private var constructorRef: Constructor<UserRoleApiModel>? = null

    public override fun fromJson(reader: JsonReader): UserRoleApiModel {
        // With only roleGuid and entityGuid present, bits 0x1 and 0x8 are cleared while 0x2 and
        // 0x4 stay set, so userGuid and templateGuid get their null defaults.
        var mask0 = -1
        var roleGuid: String? = null
        var userGuid: String? = null
        var templateGuid: String? = null
        var entityGuid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown names and their whole values, including nested objects or arrays,
                    // are skipped so unrecognized fields do not fail parsing.
                    reader.skipValue()
                }
                0 -> {
                    roleGuid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x1).inv()
                }
                1 -> {
                    userGuid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x2).inv()
                }
                2 -> {
                    templateGuid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x4).inv()
                }
                3 -> {
                    entityGuid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x8).inv()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<UserRoleApiModel> = this.constructorRef ?:
                UserRoleApiModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the marker parameter that the default-argument constructor
        // requires.
        return localConstructor.newInstance(
                roleGuid,
                userGuid,
                templateGuid,
                entityGuid,
                mask0,
                null
        )
    }

    public override fun toJson(writer: JsonWriter, value: UserRoleApiModel?) {
        // This adapter rejects null, so callers that need to write null must use the nullSafe
        // wrapper, as the message says.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("roleGuid")
        nullableStringAdapter.toJson(writer, value.roleGuid)
        writer.name("userGuid")
        nullableStringAdapter.toJson(writer, value.userGuid)
        writer.name("templateGuid")
        nullableStringAdapter.toJson(writer, value.templateGuid)
        writer.name("entityGuid")
        nullableStringAdapter.toJson(writer, value.entityGuid)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(UserRoleApiModel)"
}
