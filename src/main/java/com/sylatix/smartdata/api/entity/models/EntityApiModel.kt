package com.sylatix.smartdata.api.entity.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Entity record as returned by the entity API.
 * @property [entityGuid] Identifier of the entity.
 * @property [parentGuid] Identifier of the parent entity, if any.
 * @property [name] The entity's name.
 * @property [entityType] Type code of the entity.
 * @property [status] Status code of the entity.
 * @property [accountLastFour] The last four digits of the entity's account number.
 * @property [corpNumber] The corporate number of the entity.
 * @property [issuerNumber] The issuer number of the entity.
 * @property [ica] The ICA of the entity.
 * @property [links] Links to related resources.
 */
@JsonClass(generateAdapter = true)
data class EntityApiModel(
    @Json(name = "entityGuid") val entityGuid: String? = null,
    @Json(name = "parentGuid") val parentGuid: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "entityType") val entityType: String? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "accountLastFour") val accountLastFour: String? = null,
    @Json(name = "corpNumber") val corpNumber: String? = null,
    @Json(name = "issuerNumber") val issuerNumber: String? = null,
    @Json(name = "ica") val ica: String? = null,
    @Json(name = "_links") val links: EntityLinksApiModel? = null
)
