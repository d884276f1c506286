package com.sylatix.smartdata.moshi

import com.sylatix.smartdata.domain.roles.RoleType
import com.squareup.moshi.FromJson

/**
 * Moshi adapter for converting role type strings to [RoleType].
 */
object RoleTypeAdapter {
    // Both code forms map to the same role type.
    private val rolesByKey: Map<String, RoleType> = buildMap {
        putAll(RoleType.entries.associateBy(RoleType::code))
        // Added second, so if an alternate code equals another entry's code, the alternate mapping
        // wins.
        putAll(RoleType.entries.associateBy(RoleType::alternateCode))
    }

    /**
     * Unmatched strings map to UNKNOWN, so this never returns null.
     */
    @FromJson
    fun fromString(string: String): RoleType = rolesByKey[string] ?: RoleType.UNKNOWN
}
