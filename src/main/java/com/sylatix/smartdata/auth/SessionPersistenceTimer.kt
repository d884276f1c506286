/*
 * While the observed lifecycle is resumed, sends a session ping every 30 seconds if the user is
 * logged in. ON_RESUME posts the runnable at once, the runnable then reposts itself, and ON_PAUSE
 * removes any pending post.
 */
package com.sylatix.smartdata.auth

import android.os.Handler
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.api.accounts.SessionProvider
import app.auth.SessionStorage
import kotlin.math.abs
import kotlin.random.Random
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SessionPersistenceTimer(
    private val accountsApiFactory: SessionProvider,
    private val authRepository: SessionStorage
) : LifecycleObserver {

    /**
     * Milliseconds per second; multiplied by 30 below for a 30 000 ms interval.
     */
    private val seconds = 1000L
    /**
     * Handler() binds to the looper of the constructing thread, which is where pingRunnable runs.
     */
    private val handler = Handler()
    private val pingRunnable = object : Runnable {
        override fun run() {
            val requestId = abs(Random.nextInt())
            if (authRepository.isLoggedIn()) {
                GlobalScope.launch {
                    timber.log.Timber.d("Ping")
                    try {
                        accountsApiFactory.session.ping(requestId)
                    } catch (ex: Throwable) {
                        timber.log.Timber.e("Ping failed: ${ex.message}")
                    }
                }
            }
            // Rescheduled even when logged out, so pings start after login without another resume.
            handler.postDelayed(this, seconds * 30)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun beginSendingKeepAlivePings() {
        timber.log.Timber.d("Starting session pings")
        handler.post(pingRunnable)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun stopSendingKeepAlivePings() {
        timber.log.Timber.d("Pausing session pings")
        // Only pending posts are removed; a ping coroutine that has already been launched still
        // completes.
        handler.removeCallbacks(pingRunnable)
    }
}
