/*
 * Signs in through the real screens against the local backend. It then checks the drawer's
 * contents and links, recreation, logout cleanup, the keep-alive ping and two ways a session ends.
 * The app's dependency graph is reached through the Application, which lets tests inspect session
 * cookies and the database directly. Taps go through the activity's window as real touch events,
 * so the drawer's own hit handling is used. Timing tests move the main looper's clock with idle,
 * then use awaitMain to wait in real time for requests to reach the backend.
 */
package com.sylatix.smartdata.drawer

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.obronix.field.ObroNixField
import app.receipt.ReceiptFiles
import app.transactions.ui.SignedInBackend
import app.transactions.ui.TransactionsFragment
import app.transactions.ui.awaitMain
import app.transactions.ui.drawFrames
import app.transactions.ui.texts
import app.transactions.ui.withText
import backend.BackendServer
import com.sylatix.smartdata.MastercardApplication
import com.sylatix.smartdata.R
import com.sylatix.smartdata.auth.AuthActivity
import com.sylatix.smartdata.feedback.view.FeedbackActivity
import com.sylatix.smartdata.resources.view.ResourcesActivity
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.Cookie
import org.junit.After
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

/** The drawer, logout and session upkeep, signed in through the screens against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class DrawerActivityTest {
    private val backend = SignedInBackend(port = BackendServer.PORT)
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so each use reads the graph the screens currently share, cast to AppComponent for
     * its singletons.
     */
    private val graph get() = (app as MastercardApplication).daggerApp as AppComponent

    @After
    fun stop() = backend.stop()

    /** The keep-alive pings that reached the stand-in. */
    private fun pings() = backend.backend.requests.count { it.startsWith("GET /sdng/sdngPing.do") }

    private fun idle(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    /** The sign-in screen that the app opened from the application, as the session ends. */
    private fun assertSessionEndedAtSignIn() {
        // Sign-in is started from the application context, so the application's shadow records it;
        // peek leaves it in place for nextStartedActivity.
        awaitMain { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(AuthActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.getBooleanExtra("show_session_ended_alert", false))
        assertFalse(backend.store.isLoggedIn)
        // The sign-in screen opened by that intent shows the session-ended alert.
        Robolectric.buildActivity(AuthActivity::class.java, intent).setup()
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(alert.isShowing)
        assertEquals(app.getString(R.string.logged_out_again_title), alert.findViewById<TextView>(R.id.alertTitle)!!.text.toString())
        assertEquals(app.getString(R.string.shared_ok), alert.getButton(AlertDialog.BUTTON_POSITIVE).text)
    }

    /** Taps the toolbar's home button and returns the drawer it opens. */
    private fun openDrawer(drawer: DrawerActivity): View {
        val layout = drawer.findViewById<DrawerLayout>(R.id.drawer_layout)!!
        val toolbar = drawer.findViewById<Toolbar>(R.id.toolbar)!!
        // The drawer must start closed, or the click would shut it instead.
        assertFalse(layout.isDrawerOpen(GravityCompat.START))
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.single { it is ImageButton }.performClick()
        // Frames are drawn so the opening animation finishes before isDrawerOpen is checked.
        drawer.drawFrames()
        assertTrue(layout.isDrawerOpen(GravityCompat.START))
        return drawer.findViewById<View>(R.id.drawer_navigation_view)!!
    }

    /** A finger taps the middle of the drawer's row that shows [item] (through the activity's window). */
    private fun DrawerActivity.tap(item: String) {
        // The text's parent is taken as the whole row, so the tap lands in the row's middle.
        val row = findViewById<View>(R.id.drawer_navigation_view)!!.withText(item).parent as View
        // Window coordinates match what dispatchTouchEvent expects. Down and up share one
        // timestamp, so they form a tap, not a long press.
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + row.width / 2f, at[1] + row.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The view's top and bottom on the screen. */
    private fun View.screenY() = IntArray(2).also { getLocationOnScreen(it) }[1].let { it..it + height }

    @Test
    fun homeButtonOpensTheDrawerWithTheAccountItsPagesAndTheEnvironment() {
        val drawer = backend.signInThroughScreens()
        val playStore = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.app"))
        // A resolver for the store app's package is registered so the rate intent, aimed at that
        // package, finds an activity.
        shadowOf(app.packageManager).addResolveInfoForIntent(playStore.setPackage("com.android.vending"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.android.vending"; name = "Store" } })
        val menu = openDrawer(drawer)
        // The exact order of every text in the drawer, header first and footer last.
        assertEquals(listOf("Acme Corporation", "XXXX-4242", "Resources", "Feedback", "Rate the app", "Log out",
            "Environment: Mock", "Version 1.7.0 (2022051803)"), menu.texts())
        // By screen position, the account name sits above the card number and the environment
        // above the version.
        assertTrue(menu.withText("Acme Corporation").screenY().last <= menu.withText("XXXX-4242").screenY().first)
        assertTrue(menu.withText("Environment: Mock").screenY().last <= menu.withText("Version 1.7.0 (2022051803)").screenY().first)
        drawer.tap("Resources")
        assertEquals(ResourcesActivity::class.java.name, shadowOf(drawer).nextStartedActivity.component!!.className)
        drawer.tap("Feedback")
        assertEquals(FeedbackActivity::class.java.name, shadowOf(drawer).nextStartedActivity.component!!.className)
        drawer.tap("Rate the app")
        val rate = shadowOf(drawer).nextStartedActivity
        assertEquals(playStore.dataString, rate.dataString)
        assertEquals("com.android.vending", rate.`package`)
    }

    @Test
    fun turningTheScreenKeepsOneTransactionsList() {
        val drawer = backend.signInThroughScreens()
        // recreate rebuilds the activity as a screen turn would; restored fragments plus a freshly
        // added one would count two.
        val turned = Robolectric.buildActivity(DrawerActivity::class.java, drawer.intent).setup().recreate().get()
        assertEquals(1, turned.supportFragmentManager.fragments.count { it is TransactionsFragment })
    }

    @Test
    fun logoutClearsTheSessionReceiptsTablesAndCookiesAndReturnsToSignIn() {
        val drawer = backend.signInThroughScreens()
        // A receipt file, a stored field and a session cookie are put in place, so logout has
        // something of each kind to clear.
        val receipts = ReceiptFiles.getReceiptDirectory(app).apply { mkdirs() }
        File(receipts, "receipt.jpg").writeText("jpeg")
        val fields = graph.database.get().receiptDao()
        runBlocking { fields.insertFields(ObroNixField(id = "f-project", name = "Project")) }
        assertTrue(graph.session.get().getCookieValue(BackendServer.SESSION_COOKIE) != null)

        openDrawer(drawer)
        drawer.tap("Log out")
        awaitMain { shadowOf(drawer).peekNextStartedActivity() != null }
        assertEquals(AuthActivity::class.java.name, shadowOf(drawer).nextStartedActivity.component!!.className)
        assertTrue(drawer.isFinishing)
        assertFalse(backend.store.isLoggedIn)
        // The account guid is reset to an empty string, not null.
        assertEquals("", backend.store.accountGuid)
        assertNull(graph.session.get().getCookieValue(BackendServer.SESSION_COOKIE))
        assertFalse(receipts.exists())
        assertTrue(runBlocking { fields.getAllFields() }.isEmpty())
    }

    @Test
    fun whileSignedInAKeepAlivePingReachesTheStandInEveryThirtySeconds() {
        backend.signInThroughScreens()
        val before = pings()
        // Each 30 seconds of looper time should add exactly one ping; awaitMain waits in real time
        // for that request to arrive.
        idle(Duration.ofSeconds(30))
        awaitMain { pings() == before + 1 }
        idle(Duration.ofSeconds(30))
        awaitMain { pings() == before + 2 }
    }

    @Test
    fun fifteenMinutesWithoutATouchLogOutWithTheSessionEndedAlert() {
        val drawer = backend.signInThroughScreens()
        // 14 minutes, a touch, then 14 more add up to 28 in all but only 14 since the touch, so
        // the user is still signed in; one more minute reaches 15.
        idle(Duration.ofMinutes(14))
        // A touch restarts the 15 minutes.
        drawer.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        idle(Duration.ofMinutes(14))
        assertTrue(backend.store.isLoggedIn)
        idle(Duration.ofMinutes(1))
        assertSessionEndedAtSignIn()
        // Signed out, the keep-alive sends nothing more (once the pings of the 29 minutes have arrived).
        Thread.sleep(1000)
        val pings = pings()
        idle(Duration.ofMinutes(1))
        Thread.sleep(1000)
        assertEquals(pings, pings())
    }

    @Test
    fun aSessionTheStandInNoLongerKnowsLogsOutWithTheSessionEndedAlert() {
        backend.signInThroughScreens()
        // The stand-in knows no session of this id, as after the session expired there.
        graph.session.get().addCookie(Cookie.Builder().name(BackendServer.SESSION_COOKIE).value("0000expired:1").domain("127.0.0.1").build())
        idle(Duration.ofSeconds(30))
        assertSessionEndedAtSignIn()
    }
}
