/*
 * Converts UserPreferencesApiModel to and from a JSON object with Moshi. fromJson matches each
 * name against options, reads the value with one shared nullable string adapter and clears that
 * property's bit in a mask. It then builds the object through a cached reflective constructor that
 * keeps defaults for the bits still set. toJson writes all four names in a fixed order, nulls
 * included.
 */
package com.sylatix.smartdata.api.files.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class UserPreferencesApiModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserPreferencesApiModel>() {
    /**
     * Indices 0 to 3 follow this order and must match the branches in fromJson; reordering one
     * without the other sends values to the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "userRoleGuid", "userId", "ldapId", "emailEncryptKey")

    /**
     * All four properties are String?, so this one adapter serves them all.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "userRoleGuid")

    @Volatile
    private var constructorRef: Constructor<UserPreferencesApiModel>? = null

    public override fun fromJson(reader: JsonReader): UserPreferencesApiModel {
        var userRoleGuid: String? = null
        var userId: String? = null
        var ldapId: String? = null
        var emailEncryptKey: String? = null
        // Each bit still set marks a property that keeps its default value.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index into options, or -1; an unmatched name is left unread, so
            // that branch skips the name before its value.
            when (reader.selectName(options)) {
                0 -> {
                    userRoleGuid = nullableStringAdapter.fromJson(reader)
                    // Example: JSON with only userId and ldapId clears bits 2 and 4, so mask0 ends
                    // as -7 and userRoleGuid and emailEncryptKey keep their defaults.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    ldapId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    emailEncryptKey = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The synthetic defaults constructor applies default values for the bits left in the mask.
        val localConstructor: Constructor<UserPreferencesApiModel> = this.constructorRef
            ?: UserPreferencesApiModel::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The final null fills the marker parameter that sets this constructor's signature apart.
        return localConstructor.newInstance(
            userRoleGuid,
            userId,
            ldapId,
            emailEncryptKey,
            mask0,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value: UserPreferencesApiModel?) {
        // A null value throws here instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userRoleGuid")
        nullableStringAdapter.toJson(writer, value.userRoleGuid)
        writer.name("userId")
        nullableStringAdapter.toJson(writer, value.userId)
        writer.name("ldapId")
        nullableStringAdapter.toJson(writer, value.ldapId)
        writer.name("emailEncryptKey")
        nullableStringAdapter.toJson(writer, value.emailEncryptKey)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(UserPreferencesApiModel)"
}
