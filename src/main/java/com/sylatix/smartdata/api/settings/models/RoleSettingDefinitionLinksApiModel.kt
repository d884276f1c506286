/*
 * Wraps a single optional link detail for permissions, left null when the JSON omits it.
 */
package com.sylatix.smartdata.api.settings.models

import com.sylatix.smartdata.api.models.LinkDetailApiModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoleSettingDefinitionLinksApiModel(

    @Json(name = "permissions")
    var permissions: LinkDetailApiModel? = null

)
