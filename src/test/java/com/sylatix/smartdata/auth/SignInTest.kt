package com.sylatix.smartdata.auth

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.api.accounts.AccountApi
import app.api.entity.EntityApi
import app.api.roles.UserRoleApi
import app.api.settings.SettingsApi
import app.api.tellenix.TellenixApi
import app.auth.AuthRepositoryImpl
import app.auth.AuthViewModel
import app.auth.PersistentCookieStore
import app.analytics.NoOpTracker
import app.branding.Tellenix
import app.datastore.PreferencesStore
import app.device.LoadException
import app.environment.Environment
import app.environment.ServiceFactory
import app.format.AndroidStringResources
import app.review.ReviewPrompter
import app.tellenix.ui.TellenixLookupViewModel
import app.tellenix.ui.TellenixRepositoryImpl
import app.tellenix.ui.lookupTellenix
import app.tellenix.viewmodel.TellenixViewModelFactory
import auth.viewmodel.AuthViewModelFactory
import backend.BackendServer
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.google.android.play.core.review.ReviewManagerFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.sylatix.smartdata.R
import com.sylatix.smartdata.drawer.DrawerActivity
import com.sylatix.smartdata.moshi.BigDecimalAdapter
import com.sylatix.smartdata.moshi.LocalDateAdapter
import java.nio.file.Paths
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
import start.Device

/**
 * Issue 5 against the backend stand-in (the MOCK environment): the tellenix lookup and the sign-in, through the
 * screens' view models and the repositories, APIs and cookie store they run on, and the full sign-in through
 * AuthActivity to DrawerActivity's transactions list. The test plays the browser.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val store = PreferencesStore(app)
    private val strings = AndroidStringResources(app)
    // Its own file: the Application's graph keeps the app's cookies encrypted in "cookie_shared_prefs".
    private val cookies = PersistentCookieStore(SharedPrefsCookiePersistor(app.getSharedPreferences("sign_in_test_cookies", 0)), SetCookieCache())
    private var online = true
    private lateinit var backend: BackendServer

    // As app/di builds them: one OkHttp client on the cookie store's jar, Retrofit services on the store's environment.
    private val services by lazy {
        val client = OkHttpClient.Builder().cookieJar(cookies.cookieJar).followRedirects(false)
            // An offline device: the app's session interceptor fails every call with LoadException.
            .addInterceptor { if (online) it.proceed(it.request()) else throw LoadException() }.build()
        val moshi = Moshi.Builder().add(BigDecimalAdapter()).add(LocalDateAdapter()).add(KotlinJsonAdapterFactory()).build()
        ServiceFactory(client, moshi, store)
    }
    private val tellenixRepository by lazy { TellenixRepositoryImpl(store, { services.createService(TellenixApi::class.java) }) }

    @Before
    fun start() {
        backend = BackendServer.start(BackendServer.PORT, Paths.get("stubs/backend/data.json"))
        store.setApiEnvironment(Environment.MOCK)
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun lookupStoresTheUsersTellenixWithItsColoursAndLinksAndOpensSignIn() {
        val viewModel = lookUp("alice")
        await { viewModel.isLinkEnabled.value?.takeIf { it } }
        assertTrue(store.isTellenixSet)
        assertEquals(Tellenix.MASTERCARD, store.tellenix)
        assertEquals("alice", store.userId)
        assertEquals("u-alice", store.tellenixUserGuid)
        assertEquals(Tellenix.MASTERCARD.brandColor, app.getSharedPreferences("mc_shared_prefs", 0).getInt("key_raw_branding_color", 0))
        assertEquals("http://127.0.0.1:8089/static/privacy.html", store.tellenixLinks.privacyPolicyUrl)
    }

    @Test
    fun unknownUserIdGivesTheLookupErrorAndStays() {
        val viewModel = lookUp("mallory")
        val error = await { viewModel.tellenix.value }
        assertEquals(app.getString(R.string.error_dialog_title_load_title), error.title)
        assertFalse(viewModel.isLinkEnabled.value!!)
        assertFalse(store.isTellenixSet)
    }

    @Test
    fun signInThroughTheScreensOpensTheDrawerWithTheTransactionsAndStoresTheSettings() {
        store.setTellenix(Tellenix.MASTERCARD)
        store.setUserId("alice")
        Device.connect(app)
        val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        val webView = shadowOf(auth.binding.webView)
        val page = await { webView.lastLoadedUrl }
        // The browser's part: the stand-in's login page, its form sent with the user id, its cookies in CookieManager.
        val http = OkHttpClient.Builder().followRedirects(false).build()
        assertTrue(http.newCall(Request.Builder().url(page).build()).execute().body!!.string().contains("loginUserID"))
        val answer = http.newCall(Request.Builder().url(page.substringBefore("?")).post(FormBody.Builder().add("userId", "alice").build()).build()).execute()
        answer.headers("Set-Cookie").forEach { CookieManager.getInstance().setCookie(page, it) }
        assertTrue(webView.webViewClient.shouldOverrideUrlLoading(auth.binding.webView, answer.header("Location")!!))

        val drawer = await { shadowOf(auth).nextStartedActivity }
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
        val main = Robolectric.buildActivity(DrawerActivity::class.java, drawer).setup().get()
        // The newest of alice's transactions in the stand-in's data, shown as a row of the list.
        await { main.findViewById<RecyclerView>(R.id.transactions_list)?.takeIf { list ->
            (0 until list.childCount).any { hasText(list.getChildAt(it), "City parking garage") } } }
    }

    @Test
    fun failedStepShowsItsDialogAndTryAgainCompletesTheSignIn() {
        val viewModel = signInPage()
        online = false
        signIn(viewModel, "alice")
        val dialog = await { viewModel.alertDialog.value }
        assertEquals(app.getString(R.string.networkerrormessage), dialog.title)
        assertEquals(app.getString(R.string.common_try_again), dialog.retryText)
        assertFalse(store.isLoggedIn)

        online = true
        dialog.retryRunnable.invoke(null)
        await { viewModel.loginSucceeded.value?.takeIf { it } }
        assertTrue(store.isLoggedIn)
    }

    private fun lookUp(userId: String): TellenixLookupViewModel {
        val viewModel = TellenixViewModelFactory(tellenixRepository, store, NoOpTracker(), strings).create(TellenixLookupViewModel::class.java)
        viewModel.lookupTellenix(userId)
        return viewModel
    }

    /** The sign-in screen of a user whose tellenix was looked up: it loads the login page of the tellenix. */
    private fun signInPage(): AuthViewModel {
        store.setTellenix(Tellenix.MASTERCARD)
        store.setUserId("alice")
        val authRepository = AuthRepositoryImpl({}, store, cookies, services.createService(AccountApi::class.java),
            services.createService(SettingsApi::class.java), services.createService(UserRoleApi::class.java),
            services.createService(EntityApi::class.java), NoOpTracker(), ReviewPrompter(store, ReviewManagerFactory.create(app)))
        val viewModel = AuthViewModelFactory(authRepository, tellenixRepository, strings, NoOpTracker()).create(AuthViewModel::class.java)
        viewModel.handleLoginOutcome()
        assertEquals("http://127.0.0.1:8089/static/public-portal-ui/login-signin-component?tellenixHost=mastercard", viewModel.errorMessage.value)
        return viewModel
    }

    /** The browser's part: the login page's form is sent to the stand-in; its cookies and its redirect reach the app. */
    private fun signIn(viewModel: AuthViewModel, userId: String) {
        val http = OkHttpClient.Builder().followRedirects(false).build()
        val page = viewModel.errorMessage.value!!
        assertTrue(http.newCall(Request.Builder().url(page).build()).execute().body!!.string().contains("loginUserID"))
        val answer = http.newCall(Request.Builder().url(page.substringBefore("?")).post(FormBody.Builder().add("userId", userId).build()).build()).execute()
        val dashboard = answer.header("Location")!!
        assertTrue(viewModel.authRepository.isEnabled(dashboard))
        // As AuthActivity's WebViewClient copies the page's cookies into the session store.
        answer.headers("Set-Cookie").map { it.substringBefore(";") }.forEach {
            viewModel.authRepository.saveCredentials(it.substringBefore("="), it.substringAfter("="))
        }
        viewModel.completeLoginIfSuccessful()
    }

    private fun hasText(view: View, text: String): Boolean =
        (view as? TextView)?.text?.toString() == text || (view as? ViewGroup)?.let { group -> (0 until group.childCount).any { hasText(group.getChildAt(it), text) } } == true

    private fun <T> await(value: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }
}
