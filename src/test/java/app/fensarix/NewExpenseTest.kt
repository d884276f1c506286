package app.fensarix

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsTracker
import app.bulkedit2.PaymentType
import app.datastore.PreferenceStore
import app.device.SystemClock
import app.dialog.ButtonState
import app.dispatch.DefaultSchedulerProvider
import app.environment.Environment
import app.environment.ServiceFactory
import app.format.AndroidStringResources
import app.model.field.AmountFieldUiModel
import app.prirovex.model.FensaRixFormUiModel
import app.transactions.api.TransactionsApi
import backend.BackendServer
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.sylatix.smartdata.moshi.BigDecimalAdapter
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.nio.file.Paths
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate

/** A new out-of-pocket expense, through the screen's view model and repository, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class NewExpenseTest {
    private val backend = BackendServer.start(0, Paths.get("stubs/backend/data.json"))
    private val base = "http://127.0.0.1:${backend.port()}"
    private val events = mutableListOf<String>()
    private lateinit var client: OkHttpClient

    @After
    fun stop() = backend.stop()

    private fun viewModel(): FensaRixViewModel {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val plain = OkHttpClient.Builder().followRedirects(false).build()
        val signIn = plain.newCall(Request.Builder().url(base + BackendServer.LOGIN).post(FormBody.Builder().add("userId", "alice").build()).build()).execute()
        val cookies = signIn.headers("Set-Cookie").joinToString("; ") { it.substringBefore(";") }
        client = plain.newBuilder().addInterceptor {
            // the service factory aims at the MOCK environment; the call goes to this test's stand-in
            val url = it.request().url.newBuilder().port(backend.port()).build()
            it.proceed(it.request().newBuilder().url(url).header("Cookie", cookies).build())
        }.build()
        val store = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PreferenceStore::class.java)) { _, method, _ ->
            when (method.name) {
                "getApiEnvironment", "getEnvironment" -> Environment.MOCK
                "getAccountId", "getAccountGuid" -> "a-alice"
                "getCurrencyCode", "getPostedCurrencyCode", "currencyCode" -> "840"
                else -> null
            }
        } as PreferenceStore
        val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsTracker::class.java)) { _, method, args ->
            if (method.name == "trackEvent") events.add(args[0] as String)
            null
        } as AnalyticsTracker
        val moshi = Moshi.Builder().add(BigDecimalAdapter()).add(KotlinJsonAdapterFactory()).build()
        val api = ServiceFactory(client, moshi, store).createService(TransactionsApi::class.java)
        val repository = PriroVexRepositoryImpl(api, store, analytics, DefaultSchedulerProvider())
        return FensaRixViewModel(AndroidStringResources(context), repository, analytics, store, SystemClock())
    }

    private fun form(merchant: String?, amount: String) =
        FensaRixFormUiModel(amount = AmountFieldUiModel(absoluteValue = amount, currencyNumber = "840"),
            date = LocalDate.now().minusDays(1), merchant = merchant)

    @Test
    fun creatingAnExpenseAddsItAtTheBackendAndOpensIt() {
        val vm = viewModel()
        vm.priroVexModel.value = form("Corner Cafe", "12.50")
        vm.onCreateButtonPressed()
        val deadline = System.currentTimeMillis() + 10_000
        while (vm.openExpense.value == null && vm.dialog.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val opened = vm.openExpense.value!!
        assertTrue(opened.transactionId.isNotEmpty())
        assertTrue(opened.link.isNotEmpty())
        assertEquals(PaymentType.OUT_OF_POCKET, opened.type)
        assertEquals(0, BigDecimal("12.50").compareTo(opened.amount))
        assertTrue(events.contains("Create Expense"))

        val list = client.newCall(Request.Builder()
            .url("$base/services/transaction-service/protected/accounts/a-alice/transactions").build()).execute().body!!.string()
        assertTrue(list.contains(opened.transactionId) && list.contains("Corner Cafe"))
    }

    @Test
    fun anEmptyMerchantOrAZeroAmountBlocksCreate() {
        val vm = viewModel()
        vm.buttonState.observeForever { }
        vm.priroVexModel.value = form("", "12.50")
        assertEquals(ButtonState.DISABLED, vm.buttonState.value)
        vm.priroVexModel.value = form("Corner Cafe", "0")
        assertEquals(ButtonState.DISABLED, vm.buttonState.value)
        vm.priroVexModel.value = form("Corner Cafe", "12.50")
        assertEquals(ButtonState.ENABLED, vm.buttonState.value)
    }
}
