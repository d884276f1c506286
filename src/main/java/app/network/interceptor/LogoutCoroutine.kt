/*
 * Ends a session without blocking the caller: launchLogout starts a GlobalScope coroutine that
 * runs the logout helper on IO, waits for it, then on Main opens AuthActivity with a session-ended
 * flag.
 */
package app.network.interceptor

import android.content.Intent
import app.task.TaskCounter
import com.sylatix.smartdata.auth.AuthActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun SessionInterceptor.launchLogout() = GlobalScope.launch { logout() }

private suspend fun SessionInterceptor.logout(): Unit = withContext(Dispatchers.Main) {
    withContext(Dispatchers.IO) {
        logoutHelper.logout()
    }

    context.startActivity(
        Intent(context, AuthActivity::class.java)
            .apply {
                putExtra("show_session_ended_alert", true)
                // NEW_TASK allows starting from a non-Activity context, and with CLEAR_TASK the
                // old task's screens are removed so Back cannot return to them.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
    )
    // Only references the TaskCounter object
    TaskCounter.instance
}
