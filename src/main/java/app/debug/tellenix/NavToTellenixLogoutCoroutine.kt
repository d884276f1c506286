/*
 * Logs out through the debug activity's session manager on whatever thread calls run.
 */
package app.debug.tellenix

import com.sylatix.smartdata.debug.DebugActivity

class NavToTellenixLogoutCoroutine(private val activity: DebugActivity) {

    fun run() {
        activity.sessionManager.logout()
    }
}
