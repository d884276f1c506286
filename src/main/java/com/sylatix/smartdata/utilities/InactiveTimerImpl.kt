/*
 * Runs a 15-minute inactivity countdown on the main thread. When it expires, it logs the user out
 * and opens AuthActivity. The LoadingView calls act as controls: setLoading switches the
 * timerEnabled flag, hide restarts the countdown and show cancels it. Every countdown is a child
 * of one scope, so cancelling that scope's children stops any pending one.
 */
package com.sylatix.smartdata.utilities

import android.app.Application
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.auth.LogoutHandler
import app.datastore.PreferenceStore
import app.device.LoadingView
import com.sylatix.smartdata.auth.AuthActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class InactiveTimerImpl(
    private val logoutHelper: LogoutHandler,
    private val datastore: PreferenceStore,
    private val application: Application
) : LoadingView {
    /**
     * CoroutineScope adds its own Job to this context, which lets cancelChildren reach the
     * countdowns launched on it.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private var timerEnabled = false

    private suspend fun executeLogoutFlow() {
        Timber.d("Inactivity detected")

        // A countdown that expires after logout only switches the timer off and cancels the scope,
        // without calling logout again.
        if (!datastore.isLoggedIn()) {
            Timber.d("User already logged out; disabling timer")
            timerEnabled = false
            return show()
        }

        if (!timerEnabled) {
            return
        }

        Timber.d("Disconnect callback triggered")

        // Logout runs on the IO dispatcher, and the activity start below waits for it to finish
        // before running back on Main.
        withContext(Dispatchers.IO) {
            logoutHelper.logout()
        }

        val intent = Intent(application, AuthActivity::class.java)
        intent.putExtra("show_session_ended_alert", true)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // NEW_TASK is required to start an activity from an application context, and CLEAR_TASK
        // drops the existing back stack so AuthActivity is left alone in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        application.startActivity(intent)
    }


    override fun hide() {
        if (timerEnabled) {
            Timber.d("Resetting inactivity timer")
            // Reset the inactivity timer
            scope.coroutineContext.cancelChildren()
            scope.launch {
                // Wait until no activity for timeout period (15 minutes)
                delay(900000L)
                executeLogoutFlow()
            }
        }
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onMoveToBackground() {
        show()
    }

    override fun setLoading(loading: Boolean) {
        this.timerEnabled = loading
        // Disabling also cancels a pending countdown; enabling starts none until hide is next
        // called.
        if (!loading) {
            show()
        }
    }

    override fun show() {
        Timber.d("Pausing inactivity timer")
        scope.coroutineContext.cancelChildren()
    }
}
