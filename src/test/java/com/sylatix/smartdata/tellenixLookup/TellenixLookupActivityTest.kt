package com.sylatix.smartdata.tellenixLookup

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.datastore.PreferencesStore
import app.environment.Environment
import backend.BackendServer
import com.sylatix.smartdata.auth.AuthActivity
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Issue 5, as a new user does it: the lookup screen, a user id of the stand-in's data typed in, Continue, sign-in. */
@RunWith(RobolectricTestRunner::class)
class TellenixLookupActivityTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private var backend: BackendServer? = null

    @After
    fun stop() {
        backend?.stop()
    }

    @Test
    fun typedUserIdOpensTheSignIn() {
        // As StartApp does: key_api_environment=mock and the backend stand-in in this process on 8089.
        PreferencesStore(app).setApiEnvironment(Environment.MOCK)
        // The device is online (Robolectric's network has no internet capability, which the app checks first).
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        // As StartApp: unless a stand-in already listens on 8089.
        backend = try { BackendServer.start(BackendServer.PORT, Paths.get("stubs/backend/data.json")) } catch (e: java.net.BindException) { null }
        val screen = Robolectric.buildActivity(TellenixLookupActivity::class.java).setup().get()

        screen.binding.userIdField.setText("alice")
        assertTrue(screen.binding.divider.isEnabled)
        screen.binding.divider.performClick()

        var next: Intent? = null
        for (step in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(screen).nextStartedActivity
            if (next != null) break
            Thread.sleep(25)
        }
        assertEquals(AuthActivity::class.java.name, next!!.component!!.className)
        assertTrue(next!!.getBooleanExtra("back_nav_to_tellenix", false))
        assertTrue(screen.isFinishing)
    }
}
