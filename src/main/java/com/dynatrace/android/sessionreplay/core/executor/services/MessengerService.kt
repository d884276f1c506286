/*
 * Exposes a Messenger-backed binder so other components can send messages that stop the current
 * replay session; the handler runs on the main looper and acts only on the stop code.
 */
package com.dynatrace.android.sessionreplay.core.executor.services

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import com.dynatrace.android.sessionreplay.core.manager.ManagerRegistry
import com.dynatrace.android.sessionreplay.core.manager.SessionLifecycleHandler

internal class MessengerService : Service() {

    var messenger: Messenger? = null

    override fun onBind(intent: Intent): IBinder {
        // Each bind creates a new handler and Messenger, replaces the stored one and returns its
        // binder.
        messenger = Messenger(StopSessionHandler(ManagerRegistry.lifecycleHandler()))
        return messenger!!.binder
    }

    internal class StopSessionHandler(private val lifecycleHandler: SessionLifecycleHandler) :
        Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MessageType.STOP_SESSION.code() -> lifecycleHandler.stopSession(false)
                else -> super.handleMessage(msg)
            }
        }
    }
}
