package app.drawer

import android.content.Intent
import com.sylatix.smartdata.auth.AuthActivity
import com.sylatix.smartdata.drawer.DrawerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Logs out on the IO dispatcher, then opens AuthActivity and finishes this activity
 */
suspend fun DrawerActivity.drawerMenuSuspendLambda() {
    withContext(Dispatchers.IO) {
        logoutSuspendLambda()
    }
    // Navigation starts only after logout has finished, back on the caller's dispatcher.
    startActivity(Intent(this, AuthActivity::class.java))
    finish()
}
