/*
 * Holds a company's guid, name, number and effective settings, all of them required and non-null.
 */
package com.sylatix.smartdata.api.userexperiences.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompanyApiModel(val guid: String, val name: String, val number: String, val settings: List<EffectiveSettingApiModel>)
