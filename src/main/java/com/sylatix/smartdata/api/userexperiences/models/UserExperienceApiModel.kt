/*
 * Bundles user and account identifiers, token strings and nested company, issuer, tellenix and
 * currentRole objects read from JSON; only accountGuid, accountNumber and transactionsUrl may be
 * null.
 */
package com.sylatix.smartdata.api.userexperiences.models

import com.sylatix.smartdata.api.roles.models.RoleApiModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserExperienceApiModel(
    val userId: String,
    val experienceType: String,
    val userGuid: String,
    val accountGuid: String?,
    val accountNumber: String?,
    val mixpanelToken: String,
    val mixpanelHashedUserGuid: String,
    val transactionsUrl: String?,
    val company: CompanyApiModel,
    val issuer: IssuerApiModel,
    val tellenix: TellenixInfoApiModel,
    val currentRole: RoleApiModel
)
