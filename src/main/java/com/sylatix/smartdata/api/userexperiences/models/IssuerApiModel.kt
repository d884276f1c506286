/*
 * Carries issuer data mapped from JSON by Moshi; every field except contactEmail is required.
 */
package com.sylatix.smartdata.api.userexperiences.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IssuerApiModel(
    val guid: String,
    val name: String,
    val number: String,
    val ica: String,
    val contactEmail: String?
)
