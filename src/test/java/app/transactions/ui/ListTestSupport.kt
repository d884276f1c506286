/*
 * Shared fixtures for the list and detail tests. SignedInBackend starts a BackendServer,
 * optionally from a temporary data file with extra open transactions, and signs in by form post to
 * collect session cookies. It also builds a Retrofit TransactionsApi whose client sends those
 * cookies on every request, and a PreferencesStore holding the account. Tests then either copy the
 * cookies into the app's graph (signInApp, detailIntent, ListScreen) or walk the real sign-in
 * screens (signInThroughScreens). The top-level helpers drive Robolectric's paused main looper
 * until a condition holds, draw frames by hand and search view trees for shown text. Property
 * order matters: moshi must exist before dataFile runs, and cookies before client.
 */
package app.transactions.ui

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.branding.Tellenix
import app.datastore.PreferencesStore
import app.environment.Environment
import app.transactions.api.TransactionsApi
import backend.BackendServer
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.sylatix.smartdata.auth.AuthActivity
import com.sylatix.smartdata.drawer.DrawerActivity
import com.sylatix.smartdata.api.transactions.models.GuidAndStatusApiModel
import com.sylatix.smartdata.api.transactions.models.IxmeVelRequestApiModel
import com.sylatix.smartdata.moshi.BigDecimalAdapter
import com.sylatix.smartdata.moshi.LocalDateAdapter
import java.math.BigDecimal
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import start.Device

/** The backend stand-in signed in as alice, the app's TransactionsApi on it and a store holding alice's account. */
class SignedInBackend(extraOpenTransactions: Int = 0, port: Int = 0) {
    /**
     * Used both as the API's converter and to rewrite the data file, which is why it is declared
     * before backend.
     */
    val moshi: Moshi = Moshi.Builder().add(BigDecimalAdapter()).add(LocalDateAdapter()).add(KotlinJsonAdapterFactory()).build()
    /**
     * Port 0 picks a free port; BackendServer.PORT is needed whenever the app's own graph, in its
     * mock environment, must reach this server.
     */
    val backend: BackendServer = BackendServer.start(port, dataFile(extraOpenTransactions))
    val base = "http://127.0.0.1:${backend.port()}"
    /**
     * Redirects are not followed, so the Set-Cookie headers and the Location of the login response
     * are read from that first response itself.
     */
    private val plain = OkHttpClient.Builder().followRedirects(false).build()
    /**
     * Keeps only the part of each Set-Cookie before the first ';' and joins the parts as one
     * Cookie header value: "a=1; Path=/" and "b=2" become "a=1; b=2".
     */
    val cookies = plain.newCall(
        Request.Builder().url(base + BackendServer.LOGIN).post(FormBody.Builder().add("userId", "alice").build()).build()
    ).execute().headers("Set-Cookie").joinToString("; ") { it.substringBefore(";") }
    /**
     * Every API request carries the cookies. newBuilder keeps plain's settings, so this client
     * does not follow redirects either.
     */
    val client: OkHttpClient = plain.newBuilder().addInterceptor { it.proceed(it.request().newBuilder().header("Cookie", cookies).build()) }.build()
    val api: TransactionsApi = Retrofit.Builder().baseUrl("$base/").client(client)
        .addConverterFactory(MoshiConverterFactory.create(moshi)).build().create(TransactionsApi::class.java)
    /**
     * Runs at construction, so every user of SignedInBackend starts out logged in on this account;
     * signInThroughScreens clears it again.
     */
    val store = PreferencesStore(ApplicationProvider.getApplicationContext()).apply {
        setAccountGuid("a-alice")
        setTransactionsLink("$base/services/transaction-service/protected/accounts/a-alice/transactions")
        setLoggedIn(true)
    }

    /** The status code of a transaction as the stand-in now holds it. */
    fun status(guid: String): String? =
        kotlinx.coroutines.runBlocking { api.getTransactionDetails("a-alice", guid) }.transaction?.status

    fun stop() = backend.stop()

    /**
     * Signs alice in as a new user does, on the stand-in at 8089 (the MOCK environment): AuthActivity loads the login
     * page, the test plays the browser (sends the form, hands the cookies and the redirect to the app), and the
     * DrawerActivity that the sign-in opens is started and returned. The device runs its providers and is online.
     */
    fun signInThroughScreens(): DrawerActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Clearing first drops the values set at construction, so the app meets a fresh user.
        // Providers are installed and the device connected before the auth screen starts.
        store.clearAll()
        store.setApiEnvironment(Environment.MOCK)
        store.setTellenix(Tellenix.MASTERCARD)
        store.setUserId("alice")
        Device.installProviders(app)
        Device.connect(app)
        val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        val webView = shadowOf(auth.binding.webView)
        // The auth screen loads its page asynchronously, so the WebView's URL is awaited before it
        // is read.
        awaitMain { webView.lastLoadedUrl != null }
        val page = webView.lastLoadedUrl
        // The form goes to the page URL without its query. The returned cookies are stored in
        // CookieManager under the page URL, where a browser would have put them.
        val answer = plain.newCall(Request.Builder().url(page.substringBefore("?"))
            .post(FormBody.Builder().add("userId", "alice").build()).build()).execute()
        answer.headers("Set-Cookie").forEach { CookieManager.getInstance().setCookie(page, it) }
        // Hands the redirect target to the WebViewClient, which finishes the sign-in and starts
        // the next activity.
        webView.webViewClient.shouldOverrideUrlLoading(auth.binding.webView, answer.header("Location")!!)
        awaitMain { shadowOf(auth).peekNextStartedActivity() != null }
        // Robolectric records the start twice (started, and started for a result): both are taken here.
        shadowOf(auth).nextStartedActivityForResult
        // The DrawerActivity is built from the intent the sign-in actually started, so it receives
        // the same extras.
        return Robolectric.buildActivity(DrawerActivity::class.java, shadowOf(auth).nextStartedActivity).setup().get()
    }

    /** Submits a transaction as another device of alice's would. */
    fun submitElsewhere(guid: String) = kotlinx.coroutines.runBlocking {
        // Changes the status only at the server, so the app sees it on its next load.
        api.ixmeVelTransactions(IxmeVelRequestApiModel(listOf(GuidAndStatusApiModel(guid, "O"))))
    }

    /** The app's own graph (mock environment, this stand-in on BackendServer.PORT) holds this session, as after sign-in. */
    fun signInApp() {
        val application = ApplicationProvider.getApplicationContext<com.sylatix.smartdata.MastercardApplication>()
        store.setApiEnvironment(app.environment.Environment.MOCK)
        start.Device.connect(application)
        val session = (application.daggerApp as app.di.AppComponent).session.get()
        // Each pair is parsed against base so its domain matches the server. This only works when
        // the graph's mock environment addresses this server's port.
        cookies.split("; ").forEach { session.addCookie(okhttp3.Cookie.parse(base.toHttpUrl(), it)!!) }
    }

    /**
     * Signed in on the app's graph, with accounting codes on: the intent the list's row of [guid] (as the list shows
     * it under [statuses]) opens the detail screen with.
     */
    fun detailIntent(guid: String, statuses: List<String>): android.content.Intent {
        signInApp()
        store.setAccountingCodesEnabled(true)
        // first throws NoSuchElementException when guid is not listed under statuses; the intent
        // then carries the link and header the list itself would pass.
        val listed = kotlinx.coroutines.runBlocking { api.getTransactionsList(store.transactionsLink, statuses, null, null, 0, 100, null) }
            .body()!!.first { it.transactionGuid == guid }
        val row = app.bulkedit2.Transaction(listed, null, false, false, false, null, null, false, null, null, false, 0xFFE)
        val context = ApplicationProvider.getApplicationContext<Application>()
        return com.sylatix.smartdata.transactionDetail.view.TransactionDetailActivity.createIntent(
            context, row.transactionId, row.link, app.transaction.detail.ui.TransactionDetailHeaderUiModel(row, false), null)
    }

    /**
     * With no extras the seed file is used as is. Otherwise extra i gets guid "t-x"+i, amount i
     * and day 1 + i % 28, so days stay within 1..28: i = 27 gives 28 and i = 28 gives 1.
     */
    private fun dataFile(extra: Int): Path {
        val seed = Paths.get("stubs/backend/data.json")
        if (extra == 0) return seed
        val adapter = moshi.adapter(Map::class.java)
        @Suppress("UNCHECKED_CAST")
        val data = adapter.fromJson(String(Files.readAllBytes(seed))) as MutableMap<String, Any?>
        val transactions = (data["transactions"] as List<*>).toMutableList()
        for (i in 1..extra) transactions += mapOf(
            "transactionGuid" to "t-x$i", "accountGuid" to "a-alice", "transactionDate" to "2026-11-%02d".format(1 + i % 28),
            "amount" to BigDecimal(i), "currencyCode" to "840", "name" to "Taxi $i", "type" to "M", "status" to "O"
        )
        data["transactions"] = transactions
        // The result goes to a new temporary file, so the seed file is never changed.
        return Files.createTempFile("backend", ".json").also { Files.write(it, adapter.toJson(data).toByteArray()) }
    }
}

/** Runs the main looper until the condition holds (the app's coroutines resume there). */
fun awaitMain(condition: () -> Boolean) {
    // The condition is tested before any idling, so a condition that already holds returns at
    // once; the 15 s limit applies to the whole wait.
    val end = System.currentTimeMillis() + 15_000
    while (!condition()) {
        // check throws IllegalStateException with "timed out" once the deadline has passed.
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** Runs the main looper until [value] gives something, and returns it. */
fun <T> awaitValue(value: () -> T?): T {
    // Up to 400 rounds of 25 ms, about 10 s; unlike awaitMain, it idles before the first test.
    repeat(400) {
        shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        Thread.sleep(25)
    }
    throw AssertionError("timed out")
}

/**
 * The screen draws its frames for [millis] as a device's display does, 16 ms apart: a drawer slides as it is drawn
 * (Robolectric draws nothing by itself).
 */
fun Activity.drawFrames(millis: Long = 1000) {
    // A fixed full-size canvas; each frame draws the whole decor view into it.
    val canvas = Canvas(Bitmap.createBitmap(1080, 2340, Bitmap.Config.ARGB_8888))
    // Integer division: 1000 ms gives 62 frames of 16 ms each.
    repeat((millis / 16).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
        window.decorView.draw(canvas)
    }
}

/** The texts shown under this view, in layout order. */
fun View.texts(): List<String> = when {
    // A hidden view hides all the text below it. Empty texts are dropped, but blank ones are kept.
    !isShown -> emptyList()
    this is TextView -> listOfNotNull(text?.toString()?.takeIf { it.isNotEmpty() })
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** The shown view under this one whose text is [text]. */
fun View.withText(text: String): View = when {
    this is TextView && isShown && this.text.toString() == text -> this
    // runCatching turns a child's AssertionError into null so that the search moves on to the next
    // child; only the outermost miss throws.
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { runCatching { getChildAt(it).withText(text) }.getOrNull() }
    else -> null
} ?: throw AssertionError("no \"$text\" shown")

/** The transactions list as alice sees it after sign-in (DrawerActivity), on the app's graph against [signedIn]. */
class ListScreen(private val signedIn: SignedInBackend) {
    val drawer: com.sylatix.smartdata.drawer.DrawerActivity

    // The graph is signed in and the store filled before the activity is built, and the first rows
    // are awaited before any test code runs.
    init {
        signedIn.signInApp()
        signedIn.store.setTellenix(app.branding.Tellenix.MASTERCARD)
        signedIn.store.setUserId("alice")
        drawer = org.robolectric.Robolectric.buildActivity(com.sylatix.smartdata.drawer.DrawerActivity::class.java).setup().visible().get()
        awaitMain { rows().isNotEmpty() }
    }

    // Only the rows the RecyclerView has laid out count, not every item of its adapter; the list
    // is empty if the view is not found.
    private fun rows(): List<android.view.View> = drawer.findViewById<androidx.recyclerview.widget.RecyclerView>(com.sylatix.smartdata.R.id.transactions_list)
        ?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }.orEmpty()

    /** Selection mode, a tap on each named row, then the header's bulk action: starts the screen it asks for (for a result). */
    fun <T : android.app.Activity> startBulkAction(action: Int, screen: Class<T>, vararg names: String): T {
        drawer.findViewById<android.view.View>(com.sylatix.smartdata.R.id.select_transactions_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single fails when no row, or more than one row, shows the name.
        for (name in names) rows().single { name in texts(it) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        drawer.findViewById<android.view.View>(action)!!.performClick()
        val started = shadowOf(drawer).nextStartedActivityForResult
        // Fails if the action started a different screen than the one asked for.
        check(started.intent.component!!.className == screen.name)
        return org.robolectric.Robolectric.buildActivity(screen, started.intent).setup().visible().get()
    }

    /** Hands the screen's result back to the list as the system does; the texts of the list's success alert. */
    fun returns(screen: android.app.Activity): List<String> {
        val result = shadowOf(screen)
        // Delivers the result code and data the screen set, using the screen's own intent as the
        // request.
        shadowOf(drawer).receiveResult(screen.intent, result.resultCode, result.resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        return texts(drawer.findViewById(com.sylatix.smartdata.R.id.success_alert)!!)
    }

    // Unlike View.texts, this one keeps hidden and empty texts.
    private fun texts(view: android.view.View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
