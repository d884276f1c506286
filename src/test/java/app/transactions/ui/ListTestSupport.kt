package app.transactions.ui

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.datastore.PreferencesStore
import app.transactions.api.TransactionsApi
import backend.BackendServer
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.sylatix.smartdata.moshi.BigDecimalAdapter
import com.sylatix.smartdata.moshi.LocalDateAdapter
import java.math.BigDecimal
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The backend stand-in signed in as alice, the app's TransactionsApi on it and a store holding alice's account. */
class SignedInBackend(extraOpenTransactions: Int = 0, port: Int = 0) {
    val moshi: Moshi = Moshi.Builder().add(BigDecimalAdapter()).add(LocalDateAdapter()).add(KotlinJsonAdapterFactory()).build()
    val backend: BackendServer = BackendServer.start(port, dataFile(extraOpenTransactions))
    val base = "http://127.0.0.1:${backend.port()}"
    private val plain = OkHttpClient.Builder().followRedirects(false).build()
    val cookies = plain.newCall(
        Request.Builder().url(base + BackendServer.LOGIN).post(FormBody.Builder().add("userId", "alice").build()).build()
    ).execute().headers("Set-Cookie").joinToString("; ") { it.substringBefore(";") }
    private val client = plain.newBuilder().addInterceptor { it.proceed(it.request().newBuilder().header("Cookie", cookies).build()) }.build()
    val api: TransactionsApi = Retrofit.Builder().baseUrl("$base/").client(client)
        .addConverterFactory(MoshiConverterFactory.create(moshi)).build().create(TransactionsApi::class.java)
    val store = PreferencesStore(ApplicationProvider.getApplicationContext()).apply {
        setAccountGuid("a-alice")
        setTransactionsLink("$base/services/transaction-service/protected/accounts/a-alice/transactions")
        setLoggedIn(true)
    }

    /** The status code of a transaction as the stand-in now holds it. */
    fun status(guid: String): String? =
        kotlinx.coroutines.runBlocking { api.getTransactionDetails("a-alice", guid) }.transaction?.status

    fun stop() = backend.stop()

    /** The transactions of a status as the list screen loads them (its flow runs on the main thread). */
    fun load(status: app.bulkedit2.TransactionStatus): List<app.bulkedit2.Transaction> {
        var page: List<app.bulkedit2.Transaction>? = null
        kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Main).launch {
            page = app.review.TransactionsRepositoryImpl(api, store, app.dispatch.DefaultSchedulerProvider()).loadItems(status, 0).first().transactions
        }
        awaitMain { page != null }
        return page!!
    }

    /** The app's own graph (mock environment, this stand-in on BackendServer.PORT) holds this session, as after sign-in. */
    fun signInApp() {
        val application = ApplicationProvider.getApplicationContext<com.sylatix.smartdata.MastercardApplication>()
        store.setApiEnvironment(app.environment.Environment.MOCK)
        start.Device.connect(application)
        val session = (application.daggerApp as app.di.AppComponent).session.get()
        cookies.split("; ").forEach { session.addCookie(okhttp3.Cookie.parse(base.toHttpUrl(), it)!!) }
    }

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
        return Files.createTempFile("backend", ".json").also { Files.write(it, adapter.toJson(data).toByteArray()) }
    }
}

/** Runs the main looper until the condition holds (the app's coroutines resume there). */
fun awaitMain(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
