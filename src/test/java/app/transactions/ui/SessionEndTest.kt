package app.transactions.ui

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.analytics.NoOpTracker
import app.auth.DefaultLogoutHandler
import app.auth.PersistentCookieStore
import app.datastore.PreferencesStore
import app.receipt.ReceiptFiles
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.sylatix.smartdata.R
import com.sylatix.smartdata.auth.AuthActivity
import com.sylatix.smartdata.persistence.AppDatabase
import com.sylatix.smartdata.utilities.InactiveTimerImpl
import java.io.File
import java.time.Duration
import okhttp3.Cookie
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SessionEndTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val store = PreferencesStore(app).apply {
        setLoggedIn(true)
        setUserId("alice")
        setAccountGuid("a-alice")
    }
    private val cookies = PersistentCookieStore(SharedPrefsCookiePersistor(app.getSharedPreferences("cookies", 0)), SetCookieCache()).apply {
        addCookie(Cookie.Builder().name("sec-token").value("s1").domain("127.0.0.1").build())
    }
    private val database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
    private val logout = DefaultLogoutHandler(app, store, database, cookies, NoOpTracker())

    @Test
    fun logoutClearsTheSessionUserReceiptsAndCookies() {
        val receipts = ReceiptFiles.getReceiptDirectory(app).apply { mkdirs() }
        File(receipts, "receipt.jpg").writeText("jpeg")
        logout.logout()
        assertFalse(store.isLoggedIn)
        assertEquals("", store.accountGuid)
        assertNull(cookies.getCookieValue("sec-token"))
        assertFalse(receipts.exists())
    }

    @Test
    fun inactivityTimeoutLogsOutToSignInWithTheSessionEndedAlert() {
        val timer = InactiveTimerImpl(logout, store, app)
        timer.setLoading(true)
        timer.hide()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14))
        assertTrue(store.isLoggedIn)
        // Any interaction (hide) restarts the 15 minutes.
        timer.hide()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14))
        assertTrue(store.isLoggedIn)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        awaitMain { shadowOf(app).peekNextStartedActivity() != null }
        assertFalse(store.isLoggedIn)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(AuthActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.getBooleanExtra("show_session_ended_alert", false))
        // The sign-in screen opened by that intent shows the session-ended alert.
        Robolectric.buildActivity(AuthActivity::class.java, intent).setup()
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(alert.isShowing)
        assertEquals(app.getString(R.string.logged_out_again_title), alert.findViewById<TextView>(R.id.alertTitle)!!.text.toString())
        assertEquals(app.getString(R.string.shared_ok), alert.getButton(AlertDialog.BUTTON_POSITIVE).text)
    }
}
