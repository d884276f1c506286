/*
 * Handles Firebase Cloud Messaging callbacks by logging alone: each incoming message is logged
 * with its id and, when present, the notification title and body. A new token is logged without
 * its value.
 */
package com.sylatix.smartdata.notifications

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import timber.log.Timber

class SmartDataFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        val notificationText =
            message.notification?.let { it: RemoteMessage.Notification ->
                "title(${it.title}),body(${it.body})"
            }
        Timber.d("onMessageReceived: id=${message.messageId}, notification=$notificationText")
    }

    override fun onNewToken(token: String) {
        Timber.d("New Token received")
    }
}
