package com.sylatix.smartdata.api.userexperiences.models

import com.squareup.moshi.JsonClass

/**
 * Only tellenixId is required; the other four may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class TellenixInfoApiModel(
    val tellenixId: String,
    val privacyPolicyTitle: String?,
    val privacyPolicyUrl: String?,
    val termsAndConditionsTitle: String?,
    val termsAndConditionsUrl: String?
)
