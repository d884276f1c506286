/*
 * Carries one optional type string, mapped by Moshi to the JSON key type.
 */
package com.sylatix.smartdata.api.workflow.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkStepDefinitionApiModel(

    @Json(name = """type""")
    var type: String? = null

)
