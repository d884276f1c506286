/*
 * Moshi serializes this subscription request body through the matching
 * NotificationsRequestApiModelJsonAdapter class.
 */
package com.sylatix.smartdata.api.notifications

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationsRequestApiModel(
    val destination: String,
    val templateNames: Set<String>,
    val type: NotificationType
)
