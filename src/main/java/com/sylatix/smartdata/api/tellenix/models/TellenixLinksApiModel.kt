/*
 * Carries a JSON payload of app branding text, two Boolean feature flags and legal-link labels
 * paired with their URL strings, decoded by Moshi. Every property is nullable and defaults to
 * null, so a key absent from the JSON leaves that property null instead of failing the parse. The
 * class holds no logic; callers read the fields after Moshi builds the object.
 */
package com.sylatix.smartdata.api.tellenix.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set to true, Moshi's code generation builds the adapter at compile time
 * rather than through reflection. Each Json name spells the same key as its property, so renaming
 * a property leaves the expected JSON key unchanged.
 */
@JsonClass(generateAdapter = true)
data class TellenixLinksApiModel(
        @Json(name = "prospectiveAccountApplicationSupported")
        val prospectiveAccountApplicationSupported: Boolean? = null,
        @Json(name = "companySelfRegisterSupported")
        val companySelfRegisterSupported: Boolean? = null,
        @Json(name = "appName")
        val appName: String? = null,
        @Json(name = "signInToLabel")
        val signInToLabel: String? = null,
        @Json(name = "footerMessage")
        val footerMessage: String? = null,
        @Json(name = "copyrightMessage")
        val copyrightMessage: String? = null,
        @Json(name = "warningMessage")
        val warningMessage: String? = null,
        @Json(name = "abbreviation")
        val abbreviation: String? = null,
        @Json(name = "fssoRedirectUrl")
        val fssoRedirectUrl: String? = null,

        //URL links
        @Json(name = "privacyPolicy")
        val privacyPolicy: String? = null,
        @Json(name = "privacyPolicyUrl")
        val privacyPolicyUrl: String? = null,
        @Json(name = "cookieNotice")
        val cookieNotice: String? = null,
        @Json(name = "cookieNoticeUrl")
        val cookieNoticeUrl: String? = null,
        @Json(name = "disclaimer")
        val disclaimer: String? = null,
        @Json(name = "disclaimerUrl")
        val disclaimerUrl: String? = null,
        @Json(name = "termsAndConditions")
        val termsAndConditions: String? = null,
        @Json(name = "termsAndConditionsUrl")
        val termsAndConditionsUrl: String? = null,
        @Json(name = "security")
        val security: String? = null,
        @Json(name = "securityUrl")
        val securityUrl: String? = null,
        @Json(name = "accessibility")
        val accessibility: String? = null,
        @Json(name = "accessibilityUrl")
        val accessibilityUrl: String? = null,
)
