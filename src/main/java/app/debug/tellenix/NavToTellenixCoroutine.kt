/*
 * Signs the user out on the IO dispatcher, then clears the debug activity's datastore and restarts
 * the app at the lookup screen in a fresh task.
 */
package app.debug.tellenix

import android.content.Intent
import app.task.TaskCounter
import com.sylatix.smartdata.tellenixLookup.TellenixLookupActivity
import com.sylatix.smartdata.debug.DebugActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NavToTellenixCoroutine(private val activity: DebugActivity) {

    suspend fun run() {
        // Only the logout runs off the main thread; after withContext returns, the later steps run
        // on the caller's dispatcher.
        withContext(Dispatchers.IO) {
            NavToTellenixLogoutCoroutine(activity).run()
        }

        TaskCounter.instance
        activity.datastore.clear()
        val intent = Intent(activity, TellenixLookupActivity::class.java)
        // NEW_TASK with CLEAR_TASK empties the existing task, so back navigation cannot return to
        // the debug screens.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.finish()
        activity.startActivity(intent)
    }
}
