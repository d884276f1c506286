/*
 * Drives the sign-in screen, AuthActivity, against BackendServer on a fixed port in the MOCK
 * environment. It checks the success path into DrawerActivity, the stored settings, session end
 * after idling, and each failure dialog and back route. Robolectric's WebView loads nothing, so
 * helper methods act as the browser. signInScreen builds the screen and checks the URL it loaded.
 * openPage fetches that URL, follows its redirect and reports the page and its scripts to the
 * app's clients. sendForm posts the form, stores the cookies and offers the final redirect to the
 * WebViewClient. Tests call these helpers in that order.
 */
package com.sylatix.smartdata.auth

import android.app.Application
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.auth.NetworkException
import app.branding.Tellenix
import app.datastore.PreferencesStore
import app.environment.Environment
import app.transactions.ui.awaitValue
import backend.BackendServer
import com.sylatix.smartdata.R
import com.sylatix.smartdata.drawer.DrawerActivity
import com.sylatix.smartdata.tellenixLookup.TellenixLookupActivity
import java.nio.file.Paths
import java.time.Duration
import kotlinx.coroutines.flow.flow
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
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
import org.robolectric.shadows.ShadowDialog
import start.Device

/**
 * Sign-in against the backend stand-in (the MOCK environment): the sign-in screen, AuthActivity, on the app's own
 * graph, from its login page to DrawerActivity's transactions list, and each way it fails. The test plays the browser
 * engine, which Robolectric's WebView leaves out: it fetches the pages, follows the stand-in's redirects, and tells the
 * app's WebViewClient and WebChromeClient what a WebView would.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Built on the same application context as the app, so the test reads and sets the preferences
     * the app itself uses.
     */
    private val store = PreferencesStore(app)
    /**
     * Does not follow redirects, so the test sees each 302 and decides, as a WebView would, what
     * to hand to the app.
     */
    private val http = OkHttpClient.Builder().followRedirects(false).build()
    private lateinit var backend: BackendServer
    /**
     * Set only by failedSignIn; the other tests keep their screen in a local val.
     */
    private lateinit var auth: AuthActivity

    @Before
    fun start() {
        backend = BackendServer.start(BackendServer.PORT, Paths.get("stubs/backend/data.json"))
        // Both go into the store before any activity is built; the login URL checked in
        // signInScreen carries the tellenix.
        store.setApiEnvironment(Environment.MOCK)
        store.setTellenix(Tellenix.MASTERCARD)
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun signInShowsThePageWithTheUserIdThenOpensTheDrawerWithTheTransactionsAndStoresTheSettings() {
        // Without this the form leads to the network dialog, as the offline test shows.
        Device.connect(app)
        val auth = signInScreen("alice")
        // Behind the spinner until the login page itself has loaded.
        assertEquals(View.VISIBLE, auth.binding.progressBar.visibility)
        assertEquals(View.INVISIBLE, auth.binding.webView.visibility)
        openPage(auth)
        assertEquals(View.VISIBLE, auth.binding.webView.visibility)
        assertEquals(View.INVISIBLE, auth.binding.progressBar.visibility)
        // The app fills the page's user id field by script: the id is passed Base64 encoded and
        // decoded in the page with atob.
        val filledIn = shadowOf(auth.binding.webView).lastEvaluatedJavascript
        assertTrue(filledIn, filledIn.contains("atob('" + Base64.encodeToString("alice".toByteArray(), Base64.NO_WRAP) + "')"))
        assertTrue(filledIn.contains("getElementById('loginUserID').value = userName"))

        sendForm(auth, "alice")
        // The drawer opens only after the app's own server calls that follow the form's redirect,
        // so the test waits for the started intent.
        val drawer = awaitValue { shadowOf(auth).nextStartedActivity }
        assertEquals(DrawerActivity::class.java.name, drawer.component!!.className)
        assertTrue(store.isLoggedIn)
        assertEquals("a-alice", store.accountGuid)
        assertEquals("Acme Corporation", store.companyName)
        assertEquals("Example Payments", store.issuerName)
        assertTrue(store.transactionsLink.endsWith("/accounts/a-alice/transactions"))
        assertTrue(store.areAccountingCodesEnabled())
        assertTrue(store.isTaxEditingAllowed)
        assertFalse(store.isTaxRequired)
        assertTrue(store.isExpenseDescriptionRequired)
        assertEquals("840", store.postedCurrencyCode)
        // The drawer is built from the very intent the sign-in started.
        val main = Robolectric.buildActivity(DrawerActivity::class.java, drawer).setup().get()
        // The newest of alice's transactions in the stand-in's data, shown as a row of the list.
        awaitValue { main.findViewById<RecyclerView>(R.id.transactions_list)?.takeIf { list ->
            (0 until list.childCount).any { hasText(list.getChildAt(it), "City parking garage") } } }
        // The sign-in switched the inactivity timer on: 15 idle minutes on the main screen end the session.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15))
        // Session end starts AuthActivity from the application, so the intent is looked for there;
        // intents naming other activities are passed over.
        val ended = awaitValue { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == AuthActivity::class.java.name } }
        assertTrue(ended.getBooleanExtra("show_session_ended_alert", false))
        assertFalse(store.isLoggedIn)
    }

    @Test
    fun aPageThatFailsToLoadShowsTheServerDialogAndTryAgainLoadsItAgain() {
        Device.connect(app)
        val auth = signInScreen("alice")
        val view = auth.binding.webView
        // The URL the screen loaded, kept so the error can be reported for it and the reload
        // compared with it.
        val page = shadowOf(view).lastLoadedUrl
        // Stopped so the page really is unreachable, which the next check confirms before the
        // error is reported.
        backend.stop()
        // The browser cannot reach the server and tells the app's WebViewClient.
        assertTrue(runCatching { http.newCall(Request.Builder().url(page).build()).execute() }.isFailure)
        // A main-frame GET with a connection error, as a WebView reports it.
        shadowOf(view).webViewClient.onReceivedError(view, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(page)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }, object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_CONNECT
            override fun getDescription() = "net::ERR_CONNECTION_REFUSED"
        })
        val dialog = shownDialog()
        assertEquals(app.getString(R.string.serverunavailable), title(dialog))
        // The negative button offers logout.
        assertEquals(app.getString(R.string.logout), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text)

        // The server comes back on the same port before Try again, so the reload reaches it.
        backend = BackendServer.start(BackendServer.PORT, Paths.get("stubs/backend/data.json"))
        click(dialog, DialogInterface.BUTTON_POSITIVE, app.getString(R.string.tryagain))
        assertEquals(View.VISIBLE, auth.binding.progressBar.visibility)
        // Try again shows the spinner and loads the same login URL again, which openPage then
        // opens.
        assertEquals(page, shadowOf(view).lastLoadedUrl)
        openPage(auth)
        assertEquals(View.VISIBLE, view.visibility)
    }

    @Test
    fun aUserWithoutTheCardholderFeatureSignsInThroughTheRoleSwitch() {
        Device.connect(app)
        val auth = signInScreen("bob")
        openPage(auth)
        // This user lacks the cardholder feature, so the session is switched to another role
        // before the drawer opens; tax editing stays off.
        sendForm(auth, "bob")
        assertEquals(DrawerActivity::class.java.name, awaitValue { shadowOf(auth).nextStartedActivity }.component!!.className)
        assertEquals("a-bob", store.accountGuid)
        assertFalse(store.isTaxEditingAllowed)
    }

    @Test
    fun offlineSignInShowsTheNetworkDialogAndTryAgainCompletesIt() {
        // No Device.connect here, so sending the form leads to the network dialog and nothing is
        // stored as signed in.
        val auth = signInScreen("alice")
        openPage(auth)
        sendForm(auth, "alice")
        val dialog = shownDialog()
        assertEquals(app.getString(R.string.networkerrormessage), title(dialog))
        assertEquals(app.getString(R.string.common_cancel), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text)
        assertFalse(store.isLoggedIn)

        // Connecting first lets Try again complete the sign-in.
        Device.connect(app)
        click(dialog, DialogInterface.BUTTON_POSITIVE, app.getString(R.string.common_try_again))
        assertEquals(DrawerActivity::class.java.name, awaitValue { shadowOf(auth).nextStartedActivity }.component!!.className)
        assertTrue(store.isLoggedIn)
    }

    @Test
    fun offlineAtTheIssuerFetchShowsTheConfigDialogAndTryAgainResumesThereToTheDrawer() {
        Device.connect(app)
        val auth = signInScreen("alice")
        openPage(auth)
        sendForm(auth, "alice")
        // The device goes offline once the stand-in has answered the user's features, before the issuer fetch.
        val looper = shadowOf(Looper.getMainLooper())
        // The server answers on other threads: run one main-looper task at a time, sleeping 5 ms
        // while idle, until the server has logged the features request, so the connection drops
        // right before the issuer fetch.
        while (backend.requests.none { it.endsWith("/ui-experiences/self") }) if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
        val connectivity = app.getSystemService(android.net.ConnectivityManager::class.java)!!
        // An empty NetworkCapabilities on the active network leaves it without internet
        // capability, so the app sees the device offline.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, org.robolectric.shadows.ShadowNetworkCapabilities.newInstance())
        val dialog = shownDialog()
        assertEquals(app.getString(R.string.networkerrormessage), title(dialog))
        assertEquals(app.getString(R.string.pleasecheckyourinternetsettings), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())

        Device.connect(app)
        click(dialog, DialogInterface.BUTTON_POSITIVE, app.getString(R.string.common_try_again))
        assertEquals(DrawerActivity::class.java.name, awaitValue { shadowOf(auth).nextStartedActivity }.component!!.className)
        // Only one features request in total: Try again resumed after it instead of repeating
        // sign-in from the start.
        assertEquals(1, backend.requests.count { it.endsWith("/ui-experiences/self") })
        assertTrue(store.isLoggedIn)
    }

    @Test
    fun noCardholderRoleNoIssuerAccessAndAccessNotEnabledShowTheirDialogs() {
        Device.connect(app)
        // dave holds one approver role and no cardholder feature: nothing to switch to.
        val noRole = failedSignIn("dave")
        assertEquals(app.getString(R.string.layout_error_title), title(noRole))
        click(noRole, DialogInterface.BUTTON_POSITIVE, app.getString(R.string.ok_dialog_button))
        assertFalse(noRole.isShowing)
        assertFalse(store.isLoggedIn)

        // frank's issuer is not one the app knows to offer it (IssuerContact).
        val noAccess = failedSignIn("frank")
        assertEquals(app.getString(R.string.sessionexpired_title), title(noAccess))
        assertEquals(app.getString(R.string.ok_dialog_button), noAccess.getButton(DialogInterface.BUTTON_POSITIVE).text)
        // The issuer guid is stored even though the sign-in is refused.
        assertEquals("SENTTY-HARBOR-CREDIT-UNION", store.issuerGuid)
        assertFalse(store.isLoggedIn)
        // Closed so that shownDialog, which takes the latest shown dialog, cannot return this one
        // for the next user.
        noAccess.dismiss()

        // carol's company has not enabled the app (data.json): OK logs her out to the lookup screen.
        store.setTellenix(Tellenix.HUNTINGTON)
        val notEnabled = failedSignIn("carol")
        assertEquals(app.getString(R.string.storage_error_title), title(notEnabled))
        click(notEnabled, DialogInterface.BUTTON_POSITIVE, app.getString(R.string.ok_dialog_button))
        // auth here is the field failedSignIn set, the last user's screen.
        val lookup = awaitValue { shadowOf(auth).nextStartedActivity }
        assertEquals(TellenixLookupActivity::class.java.name, lookup.component!!.className)
        assertTrue(lookup.getBooleanExtra("skip_animation", false))
        assertFalse(store.isLoggedIn)
        // Logging out to the lookup screen also clears the tellenix from the store.
        assertFalse(store.isTellenixSet)
    }

    /** The failures the stand-in does not reach (a non-I/O issuer fetch failure, settings), where AuthViewModel turns them into dialogs. */
    @Test
    fun issuerFetchAndSettingsFailuresShowTheirRetryDialogs() {
        val auth = signInScreen("alice")
        // Each thrown failure maps to its expected title and message string resources.
        val expected = mapOf(
            NetworkException() to (R.string.retry_dialog_title to R.string.retry_dialog_message),
            IllegalStateException("Missing or invalid required effective settings") to (R.string.retry_dialog_title to R.string.there_was_an_error_message),
        )
        for ((failure, texts) in expected) {
            // Gives the view model a flow that throws at once, so only its error handling runs,
            // without the server.
            auth.viewModel.completeLoginIfSuccessful { flow<Boolean> { throw failure } }
            val dialog = shownDialog()
            // The failure's text is the assert message, naming which case did not match.
            assertEquals(failure.toString(), app.getString(texts.first), title(dialog))
            assertEquals(app.getString(texts.second), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
            assertEquals(app.getString(R.string.common_try_again), dialog.getButton(DialogInterface.BUTTON_POSITIVE).text)
            assertEquals(app.getString(R.string.common_cancel), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text)
            // Dismissing the dialog and clearing alertDialog before the next failure keeps
            // shownDialog from returning this dialog again.
            dialog.dismiss()
            auth.viewModel.alertDialog.value = null
        }
    }

    @Test
    fun backGoesThroughThePageHistoryThenToTheLookupScreen() {
        Device.connect(app)
        // From the lookup screen, as the user reaches the sign-in.
        val lookup = Robolectric.buildActivity(TellenixLookupActivity::class.java).setup().get()
        lookup.binding.userIdField.setText("alice")
        // With a user id typed, clicking divider on the lookup screen starts the sign-in;
        // AuthActivity is built from that intent.
        lookup.binding.divider.performClick()
        val auth = Robolectric.buildActivity(AuthActivity::class.java, awaitValue { shadowOf(lookup).nextStartedActivity }).setup().get()
        val page = openPage(auth)
        // The user follows a link of the login page.
        assertFalse(shadowOf(auth.binding.webView).webViewClient.shouldOverrideUrlLoading(auth.binding.webView, "$page?help"))
        shadowOf(auth.binding.webView).pushEntryToHistory("$page?help")

        // The first back goes one page back in the WebView, to the login page; the second, from
        // the login page, opens the lookup screen and clears the tellenix.
        auth.onBackPressed()
        assertEquals(1, shadowOf(auth.binding.webView).goBackInvocations)
        assertEquals(page, auth.binding.webView.url)
        auth.onBackPressed()
        val back = awaitValue { shadowOf(auth).nextStartedActivity }
        assertEquals(TellenixLookupActivity::class.java.name, back.component!!.className)
        assertFalse(store.isTellenixSet)
    }

    @Test
    fun theBackToLookupBarAboveThePageReturnsToTheLookupScreen() {
        Device.connect(app)
        val auth = signInScreen("alice")
        openPage(auth)
        // The bar above the page is shown once the page has loaded and holds the back-to-lookup
        // text.
        val bar = auth.binding.progressContainer
        assertEquals(View.VISIBLE, bar.visibility)
        assertTrue(hasText(bar, app.getString(R.string.auth_back_to_lookup)))
        bar.performClick()
        val lookup = awaitValue { shadowOf(auth).nextStartedActivity }
        assertEquals(TellenixLookupActivity::class.java.name, lookup.component!!.className)
        assertTrue(lookup.getBooleanExtra("skip_animation", false))
        // The sign-in screen finishes itself as it opens the lookup screen.
        assertTrue(auth.isFinishing)
        assertFalse(store.isTellenixSet)
    }

    /** The sign-in screen of a user whose tellenix was looked up; it loads the login page at once. */
    private fun signInScreen(userId: String): AuthActivity {
        // Stored before the activity is built, as a prior lookup would leave it; the screen loads
        // the login page during setup.
        store.setUserId(userId)
        val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        // The login URL carries the store's tellenix login parameter.
        assertEquals("http://127.0.0.1:8089/static/public-portal-ui/login-signin-component?tellenixHost=${store.tellenix.loginParam}",
            shadowOf(auth.binding.webView).lastLoadedUrl)
        return auth
    }

    /** The browser opens the URL the app loaded: it follows the redirect, loads the page's script, reports 100%. */
    private fun openPage(auth: AuthActivity): String {
        val view = auth.binding.webView
        // The loaded URL must answer with a redirect; its Location is the page itself.
        val redirect = http.newCall(Request.Builder().url(shadowOf(view).lastLoadedUrl).build()).execute()
        assertEquals(302, redirect.code)
        val page = redirect.header("Location")!!
        // false: the app lets the WebView load the page itself; the entry then goes into the
        // shadow history so url and back navigation see it.
        assertFalse(shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, page))
        shadowOf(view).pushEntryToHistory(page)
        val html = http.newCall(Request.Builder().url(page).build()).execute().body!!.string()
        assertTrue(html.contains("loginUserID"))
        // Every src attribute in the page is a root path on the same server; each must load with
        // 200 and is reported to onLoadResource.
        Regex("src=\"([^\"]+)\"").findAll(html).forEach {
            val script = "http://127.0.0.1:8089" + it.groupValues[1]
            assertEquals(200, http.newCall(Request.Builder().url(script).build()).execute().code)
            shadowOf(view).webViewClient.onLoadResource(view, script)
        }
        // A 100% progress report and a drained looper end the load; the first test expects the
        // page shown and the spinner hidden after this.
        shadowOf(view).webChromeClient.onProgressChanged(view, 100)
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    /** The page's form is sent: the stand-in's cookies go to CookieManager and its redirect to the WebViewClient. */
    private fun sendForm(auth: AuthActivity, userId: String) {
        val view = auth.binding.webView
        val answer = http.newCall(Request.Builder().url(view.url!!).post(FormBody.Builder().add("userId", userId).build()).build()).execute()
        // Cookies go into CookieManager under the page URL, where a WebView keeps them.
        answer.headers("Set-Cookie").forEach { CookieManager.getInstance().setCookie(view.url, it) }
        // true: the app takes over the redirect after the form instead of loading it, and goes on
        // with sign-in from there.
        assertTrue(shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, answer.header("Location")!!))
    }

    /** The user signs in on a new sign-in screen; the dialog it ends in. */
    private fun failedSignIn(userId: String): AlertDialog {
        auth = signInScreen(userId)
        openPage(auth)
        sendForm(auth, userId)
        return shownDialog()
    }

    /**
     * Waits for the newest dialog that is an AlertDialog and still showing; an older one left
     * showing is returned if no newer dialog has appeared yet.
     */
    private fun shownDialog(): AlertDialog = awaitValue { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }

    private fun title(dialog: Dialog) = dialog.findViewById<TextView>(R.id.alertTitle)!!.text.toString()

    private fun click(dialog: AlertDialog, which: Int, label: String) {
        assertEquals(label, dialog.getButton(which).text)
        dialog.getButton(which).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Searches the view and its descendants for a TextView with exactly this text.
     */
    private fun hasText(view: View, text: String): Boolean =
        (view as? TextView)?.text?.toString() == text || (view as? ViewGroup)?.let { group -> (0 until group.childCount).any { hasText(group.getChildAt(it), text) } } == true
}
