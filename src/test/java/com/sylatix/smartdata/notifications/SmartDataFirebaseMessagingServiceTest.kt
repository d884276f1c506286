/*
 * Robolectric test that creates the messaging service, feeds it one push message and one new
 * token, and reads what it logged through a Timber tree planted for the test and uprooted after
 * it.
 */
package com.sylatix.smartdata.notifications

import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class SmartDataFirebaseMessagingServiceTest {
    private val logged = mutableListOf<String>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            logged += message
        }
    }

    @After
    fun tearDown() = Timber.uproot(tree)

    @Test
    fun pushMessageAndNewTokenAreLogged() {
        Timber.plant(tree)
        val service = Robolectric.buildService(SmartDataFirebaseMessagingService::class.java).create().get()

        service.onMessageReceived(RemoteMessage.Builder("sender@fcm").setMessageId("m-1").addData("k", "v").build())
        service.onNewToken("secret-token")

        // The message id and a null notification appear in the first line; a data-only message has
        // no notification part.
        assertEquals("onMessageReceived: id=m-1, notification=null", logged[0])
        assertEquals("New Token received", logged[1])
        // Only the arrival of a token may be logged, never the token text itself.
        assertTrue(logged.none { it.contains("secret-token") })
    }
}
