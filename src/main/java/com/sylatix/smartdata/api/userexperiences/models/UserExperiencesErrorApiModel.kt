/*
 * Models an error response as a numeric code with text, and maps that code onto a fixed set of
 * validation failures.
 */
package com.sylatix.smartdata.api.userexperiences.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserExperiencesErrorApiModel(
    val code: Int,
    val description: String
) {
    /**
     * This is resolved at construction, so a code that no enum entry matches makes first throw
     * NoSuchElementException.
     */
    val validationError = ValidationError.fromCode(code)

    enum class ValidationError(val code: Int) {
        ISSUER_ACCESS_DISABLED(0),

        REQUIRED_EFFECTIVE_SETTING_MISSING(1),

        COMPANY_ACCESS_DISABLED(2);

        companion object {

            fun fromCode(code: Int) = values().first { it.code == code }

        }

    }

}
