/*
 * Suspending DrawerActivity extension that delegates logout to the activity's logoutHelper.
 */
package app.drawer

import com.sylatix.smartdata.drawer.DrawerActivity

/** Logout */
internal suspend fun DrawerActivity.logoutSuspendLambda() {
    logoutHelper.logout()
}
