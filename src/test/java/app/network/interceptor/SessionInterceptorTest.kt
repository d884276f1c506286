/*
 * Runs SessionInterceptor in a bare OkHttpClient against a fresh backend, with a LogoutHandler
 * that only counts calls. The test shows that neither an offline device nor a 401 received while
 * the store says logged out triggers a logout. The Validator lambda captures the online flag, so
 * each call picks its own connectivity.
 */
package app.network.interceptor

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth.LogoutHandler
import app.datastore.PreferencesStore
import app.device.LoadException
import app.device.Validator
import backend.BackendServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.nio.file.Paths

@RunWith(RobolectricTestRunner::class)
class SessionInterceptorTest {
    private lateinit var backend: BackendServer
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val store = PreferencesStore(context)
    private var logouts = 0
    private val logoutHandler = LogoutHandler { logouts++ }

    @Before
    fun start() {
        // Port 0 lets the server choose a free port, which the request URL reads back through
        // backend.port().
        backend = BackendServer.start(0, Paths.get("stubs/backend/data.json"))
    }

    @After
    fun stop() = backend.stop()

    /**
     * A new client is built per call so that each one carries the online value it was given.
     */
    private fun call(online: Boolean) = OkHttpClient.Builder()
        .addInterceptor(SessionInterceptor(Validator { online }, store, logoutHandler, context)).build()
        .newCall(Request.Builder().url("http://127.0.0.1:${backend.port()}/services/account-service/protected/accounts").build())
        .execute()

    // A refused session while logged in: DrawerActivityTest.aSessionTheStandInNoLongerKnowsLogsOutWithTheSessionEndedAlert.
    @Test
    fun offlineOrLoggedOutNeverLogsOut() {
        // Offline, the interceptor throws LoadException instead of returning a response;
        // runCatching keeps the exception so its type can be checked.
        val offline = runCatching { call(online = false) }.exceptionOrNull()
        assertTrue(offline is LoadException)
        store.setLoggedIn(false)
        // No session cookie is sent, so the server answers 401; with the store logged out, this
        // must not count as a logout.
        assertEquals(401, call(online = true).code)
        // Idling runs anything the interceptor posted to the main looper before logouts is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, logouts)
    }
}
