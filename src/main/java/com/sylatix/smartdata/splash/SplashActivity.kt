/*
 * Shows the splash layout, injects its dependencies, then after a short delay opens either the
 * tellenix lookup screen or the auth screen and finishes itself. Injection has to come before the
 * rooted-device check, because that check and the delayed navigation both read injected fields. On
 * a rooted device onCreate returns before anything is scheduled, so no announcement is made and no
 * navigation happens. The navigation runnable goes through the activity's own handler and is
 * removed in onDestroy, so it cannot start a new activity after this one is destroyed.
 */
package com.sylatix.smartdata.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.getAppComponent
import app.auth.SessionStorage
import app.ui.binding.DualLayoutBinding
import app.tellenix.ui.TellenixRepository
import app.datastore.PreferenceStore
import com.sylatix.smartdata.R
import com.sylatix.smartdata.auth.AuthActivity
import com.sylatix.smartdata.auth.RootedDeviceCheck
import com.sylatix.smartdata.tellenixLookup.TellenixLookupActivity
import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject

class SplashActivity : AppCompatActivity() {

    @Inject
    lateinit var rootedDeviceCheck: RootedDeviceCheck

    @Inject
    lateinit var authRepository: SessionStorage

    @Inject
    lateinit var tellenixRepository: TellenixRepository

    @Inject
    lateinit var datastore: PreferenceStore

    private lateinit var binding: DualLayoutBinding

    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_splash, null, false)
        // The cast throws if the layout root is not a ConstraintLayout; the same inflated view
        // fills both binding arguments.
        binding = DualLayoutBinding(view as ConstraintLayout, view)
        setContentView(view)

        application.getAppComponent().inject(this)

        if(rootedDeviceCheck.isDeviceRooted()) {
            return
        }
        // Posted so the announcement runs on a later main-thread turn, after onCreate has returned
        // and the content view is set.
        handler.post {
            binding.splashLayout.apply {
                announceForAccessibility(getString(R.string.splash_accessibility_announcement))
            }
        }
        // The route is decided when the runnable runs 500 ms later, so it reads login and tellenix
        // state at that moment rather than at onCreate.
        handler.postDelayed(navigateRunnable, 500)
    }

    private val navigateRunnable = Runnable {
        // Navigate to next activity

        // If the session is not logged in and there is no tellenix selected yet then we need to go to the tellenix lookup screen
        if (!authRepository.isLoggedIn() && !tellenixRepository.isAvailable()) {
            // Stored preferences are cleared only on the path with no login and no tellenix.
            datastore.clear()
            startActivity(
                    Intent(this, TellenixLookupActivity::class.java)
            )
            finish()
        } else {

        startActivity(
            Intent(this, AuthActivity::class.java)
        )
        finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a navigation that has not fired yet, so a splash closed within the 500 ms starts
        // no further screen.
        handler.removeCallbacks(navigateRunnable)
    }
}
