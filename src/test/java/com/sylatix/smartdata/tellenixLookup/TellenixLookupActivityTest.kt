/*
 * Robolectric tests of the Tellenix lookup screen against a local BackendServer. Before each test
 * the MOCK environment is stored and the device is connected, so lookups go to that server. A user
 * id typed into userIdField, followed by a tap on divider, runs the lookup. Its outcome lands in
 * PreferencesStore and in the "mc_shared_prefs" file, and then the sign-in screen or an error
 * dialog follows. awaitValue polls until the asynchronous result appears. The switcher test also
 * points the HTTPS proxy properties at a local socket, to see which host the chosen environment
 * calls.
 */
package com.sylatix.smartdata.tellenixLookup

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.branding.Tellenix
import app.datastore.PreferencesStore
import app.environment.Environment
import app.environment2.EnvironmentSwitcherDialog
import app.transactions.ui.awaitValue
import backend.BackendServer
import com.sylatix.smartdata.R
import com.sylatix.smartdata.auth.AuthActivity
import com.sylatix.smartdata.web.WebViewActivity
import java.net.ServerSocket
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import start.Device

/** As a new user does it: the lookup screen against the backend stand-in (the MOCK environment, as StartApp sets). */
@RunWith(RobolectricTestRunner::class)
class TellenixLookupActivityTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val store = PreferencesStore(app)
    private var backend: BackendServer? = null

    @Before
    fun start() {
        // This must happen before any screen is built, so that the lookup goes to the local
        // server.
        store.setApiEnvironment(Environment.MOCK)
        Device.connect(app)
        // As StartApp: unless a stand-in already listens on 8089.
        backend = try { BackendServer.start(BackendServer.PORT, Paths.get("stubs/backend/data.json")) } catch (e: java.net.BindException) { null }
    }

    @After
    fun stop() {
        // Stopping the server frees the port for the next test's start().
        backend?.stop()
    }

    @Test
    fun typedUserIdStoresTheTellenixWithItsColoursAndLinksAndOpensTheSignIn() {
        val screen = Robolectric.buildActivity(TellenixLookupActivity::class.java).setup().get()
        // A non-empty user id enables divider, which is what starts the lookup.
        screen.binding.userIdField.setText("alice")
        assertTrue(screen.binding.divider.isEnabled)
        screen.binding.divider.performClick()

        // awaitValue keeps asking until the screen has started the next activity.
        val next = awaitValue { shadowOf(screen).nextStartedActivity }
        assertEquals(AuthActivity::class.java.name, next.component!!.className)
        // The intent carries "back_nav_to_tellenix" set to true; a missing extra would read as the
        // default false.
        assertTrue(next.getBooleanExtra("back_nav_to_tellenix", false))
        assertTrue(screen.isFinishing)
        assertTrue(store.isTellenixSet)
        assertEquals(Tellenix.MASTERCARD, store.tellenix)
        assertEquals("alice", store.userId)
        assertEquals("u-alice", store.tellenixUserGuid)
        // The brand colour is stored as an int in a separate preferences file; 0 is only the read
        // default.
        assertEquals(Tellenix.MASTERCARD.brandColor, app.getSharedPreferences("mc_shared_prefs", 0).getInt("key_raw_branding_color", 0))
        // The privacy link comes from the lookup answer and points back at the local server's host
        // and port.
        assertEquals("http://127.0.0.1:8089/static/privacy.html", store.tellenixLinks.privacyPolicyUrl)
    }

    @Test
    fun emptyUserIdCannotContinueAndAnUnknownOneShowsNotFound() {
        val screen = Robolectric.buildActivity(TellenixLookupActivity::class.java).setup().get()
        screen.binding.userIdField.setText("x")
        // Typing and then clearing checks that divider is disabled again when the text goes back
        // to empty, at 0.3 alpha.
        screen.binding.userIdField.setText("")
        assertFalse(screen.binding.divider.isEnabled)
        assertEquals(0.3f, screen.binding.divider.alpha)

        // An id the server does not know gives the load-error dialog, and nothing is stored or
        // started.
        screen.binding.userIdField.setText("mallory")
        screen.binding.divider.performClick()
        val dialog = awaitValue { ShadowDialog.getLatestDialog() }
        assertEquals(app.getString(R.string.error_dialog_title_load_title), dialog.findViewById<TextView>(R.id.alertTitle)!!.text.toString())
        assertFalse(store.isTellenixSet)
        assertEquals(null, shadowOf(screen).nextStartedActivity)
    }

    /** The tap listener's package is instrumented, so that its clock is Robolectric's. */
    @Test
    @Config(instrumentedPackages = ["app.tellenix.ui"])
    fun logoAndFiveQuickTapsOpenTheSwitcherAndTheChosenEnvironmentServesTheNextCall() {
        val screen = Robolectric.buildActivity(TellenixLookupActivity::class.java).setup().get()
        // A single logo tap shows three environments, while five quick taps on errorView (below)
        // show all five.
        screen.binding.logoView.performClick()
        assertEquals(listOf("Production", "Test Facility", "Demo"), rows(screen).map { it.first })
        (screen.supportFragmentManager.findFragmentByTag("api_switcher_dialog") as EnvironmentSwitcherDialog).dismiss()

        // More than 2 s between taps restarts the count: four taps, a pause, then four more open nothing.
        repeat(4) { screen.binding.errorView.performClick() }
        // Advancing 2001 ms, just past the 2 s window, resets the tap count; the instrumented
        // package makes the listener read this clock.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2001))
        repeat(4) { screen.binding.errorView.performClick() }
        shadowOf(Looper.getMainLooper()).idle()
        // Four taps, a pause and four more never reach five in a row, so no switcher is shown.
        assertEquals(null, screen.supportFragmentManager.findFragmentByTag("api_switcher_dialog"))
        // This fifth tap in the second run of taps completes the count and opens the switcher.
        screen.binding.errorView.performClick()
        val all = rows(screen)
        assertEquals(listOf("Production", "Stage 1", "Stage 2", "Test Facility", "Demo"), all.map { it.first })
        all.first { it.first == "Demo" }.second.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Picking Demo stores "demo" under key_api_environment and closes the dialog.
        assertEquals("demo", app.getSharedPreferences("mc_shared_prefs", 0).getString("key_api_environment", null))
        assertEquals(null, screen.supportFragmentManager.findFragmentByTag("api_switcher_dialog"))

        screen.binding.logoView.performClick()
        // associate keeps row order, so its values line up as Production, Test Facility, Demo, and
        // only Demo is marked.
        val marked = rows(screen).associate { it.first to it.second.findViewById<View>(R.id.environment_selected_icon)!!.visibility }
        assertEquals(listOf(View.INVISIBLE, View.INVISIBLE, View.VISIBLE), marked.values.toList())
        (screen.supportFragmentManager.findFragmentByTag("api_switcher_dialog") as EnvironmentSwitcherDialog).dismiss()

        // The next call, the lookup, goes to the Demo host: a local proxy (the system's, as a device's) sees it and refuses it.
        val proxy = ServerSocket(0, 5, java.net.InetAddress.getByName("127.0.0.1"))
        // Only the first request line is kept; later connections leave it as it is.
        var asked: String? = null
        // accept loops until close() makes it throw, which runCatching catches, and that ends the
        // thread.
        Thread { runCatching { while (true) proxy.accept().use {
            asked = asked ?: it.getInputStream().bufferedReader().readLine()
            // The 502 answer makes the tunnel fail, so the lookup ends in an error instead of
            // reaching a host.
            it.getOutputStream().write("HTTP/1.1 502 Bad Gateway\r\n\r\n".toByteArray())
        } } }.start()
        // The properties are cleared in finally so that later tests connect directly.
        System.setProperty("https.proxyHost", "127.0.0.1")
        System.setProperty("https.proxyPort", proxy.localPort.toString())
        try {
            screen.binding.userIdField.setText("alice")
            screen.binding.divider.performClick()
            // The failed call gives the screen's connection dialog.
            val dialog = awaitValue { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.alertTitle) != null } }
            // A failed connection gives the request-error title, not the load title that an
            // unknown id gives.
            assertEquals(app.getString(R.string.error_dialog_title_request_showroom), dialog.findViewById<TextView>(R.id.alertTitle)!!.text.toString())
            // The CONNECT target names the Demo host on port 443, which shows the stored
            // environment decided where the call went.
            assertEquals("CONNECT demo.portal.example:443 HTTP/1.1", asked)
        } finally {
            System.clearProperty("https.proxyHost")
            System.clearProperty("https.proxyPort")
            proxy.close()
        }
    }

    @Test
    fun privacyLinkOpensTheWebPageInACustomTabElseInTheAppsWebView() {
        val screen = Robolectric.buildActivity(TellenixLookupActivity::class.java).setup().get()
        val url = "https://www.company.example/privacy/privacy.html"
        // With no browser registered, the link falls back to WebViewActivity and passes the URL as
        // "args_url".
        screen.binding.linkText.performClick()
        val page = shadowOf(screen).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals(url, page.getStringExtra("args_url"))

        // A browser that offers Custom Tabs.
        val packages = shadowOf(app.packageManager)
        // A resolver for VIEW of the URL, plus a service that answers the Custom Tabs service
        // action, is what makes a Custom Tabs browser available.
        packages.addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(url)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "browser.Main" } })
        val tabs = ComponentName("browser", "browser.Tabs")
        packages.addServiceIfNotPresent(tabs)
        packages.addIntentFilterForService(tabs, IntentFilter("android.support.customtabs.action.CustomTabsService"))
        screen.binding.linkText.performClick()
        val tab = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertEquals(url, tab.dataString)
        // The session extra only has to be present; its value is not checked.
        assertTrue(tab.extras!!.containsKey("android.support.customtabs.extra.SESSION"))
    }

    /** The switcher's rows as shown: each name with its row. */
    private fun rows(screen: TellenixLookupActivity): List<Pair<String, View>> {
        // Draining the looper lets the dialog fragment's commit run before the fragment is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = screen.supportFragmentManager.findFragmentByTag("api_switcher_dialog") as EnvironmentSwitcherDialog
        val list: RecyclerView = dialog.binding.itemList
        // Children exist only after measure and layout, and the 2000 px height leaves room for all
        // five rows.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .map { it.findViewById<TextView>(R.id.environment_name_text)!!.text.toString() to it }
    }
}
