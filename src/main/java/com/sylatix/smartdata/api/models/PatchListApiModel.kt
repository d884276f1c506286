package com.sylatix.smartdata.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A patch entry made of an attribute, an action and a value.
 *
 * @param patchAttribute value of the "attribute" field
 * @param patchAction value of the "action" field
 * @param patchValue value of the "value" field
 */

@JsonClass(generateAdapter = true)
data class PatchListApiModel(
    @Json(name = "attribute")
    var patchAttribute: String? = null,

    @Json(name = "action")
    var patchAction: String? = null,

    @Json(name = "value")
    var patchValue: String? = null
) {
    /**
     * Uses the JSON names attribute, action and value. The properties are var, so this output can
     * change after parsing.
     */
    override fun toString(): String =
        "PatchListApiModel(attribute=$patchAttribute, action=$patchAction, value=$patchValue)"
}
