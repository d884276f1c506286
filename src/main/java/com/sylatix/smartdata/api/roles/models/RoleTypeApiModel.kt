/*
 * Wraps a role type string for the JSON field "roleType" and names two comma-separated role lists
 * as constants.
 */
package com.sylatix.smartdata.api.roles.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoleTypeApiModel(
    val roleType: String
) {
    companion object {
        const val SUPPORTED_ROLES_CARDHOLDER_ONLY = "cardholder"
        const val SUPPORTED_ROLES_CARDHOLDER_AND_APPROVERS =
            "cardholder,account-group-manager,level-manager,corporate-program-admin"
    }
}
