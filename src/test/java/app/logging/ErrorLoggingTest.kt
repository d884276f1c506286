package app.logging

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.datastore.PreferencesStore
import app.device.SystemClock
import app.environment.Environment
import app.environment.ServiceFactory
import app.network.annotation.NetworkTag
import app.network.interceptor.HeaderInterceptor
import app.network.interceptor.LoggingInterceptor
import app.transactions.api.TransactionsApi
import backend.BackendServer
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.sylatix.smartdata.api.transactions.models.BulkEditRequestApiModel
import com.sylatix.smartdata.moshi.BigDecimalAdapter
import com.sylatix.smartdata.moshi.LocalDateAdapter
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import unnamed.HeaderFunction
import java.nio.file.Paths

@RunWith(RobolectricTestRunner::class)
class ErrorLoggingTest {
    private lateinit var backend: BackendServer

    @Before
    fun start() {
        // The MOCK environment points every service at the backend stand-in on 127.0.0.1:8089.
        backend = BackendServer.start(BackendServer.PORT, Paths.get("stubs/backend/data.json"))
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun failedLoggedCallIsPostedByTheLoggingProvider() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val store = PreferencesStore(context)
        store.setApiEnvironment(Environment.MOCK)
        store.setUserId("alice")
        val moshi = Moshi.Builder().add(BigDecimalAdapter()).add(LocalDateAdapter()).add(KotlinJsonAdapterFactory()).build()
        val loggingApi = ServiceFactory(OkHttpClient(), moshi, store).createService(NetworkTag::class.java)
        val provider = SplunkLoggingProvider(context, store, loggingApi, SystemClock())
        // Headers, then logging, as app/di/OkHttpClientProvider chains them.
        val headers = mapOf("x-mc-correlation-id" to HeaderFunction.CORRELATION_ID, "X-Exception-Type" to HeaderFunction.EXCEPTION_TYPE)
        val client = OkHttpClient.Builder().addInterceptor(HeaderInterceptor(headers)).addInterceptor(LoggingInterceptor { provider }).build()
        val api = ServiceFactory(client, moshi, store).createService(TransactionsApi::class.java)

        // Without a session the backend refuses every call. The bulk edit is tagged LogOperation.None: not logged.
        assertEquals(401, runBlocking { api.bulkEditTransactions(BulkEditRequestApiModel("a-alice", listOf("t-1001"), "Team lunch")) }.code())
        val failure = runCatching { runBlocking { api.getTransactionDetails("a-alice", "t-1001") } }.exceptionOrNull()
        assertEquals(401, (failure as HttpException).code())

        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (backend.logs.isNotEmpty()) break
            Thread.sleep(50)
        }
        assertEquals(1, backend.logs.size)
        val log = backend.logs[0] as Map<*, *>
        val message = log["message"] as Map<*, *>
        assertEquals("ERROR", log["level"])
        assertEquals("GetTransactionDetails", message["operation"])
        assertEquals("401", message["errorcode"])
        assertEquals("GET", message["httpmethod"])
        assertEquals("alice", message["userid"])
        assertEquals(36, (message["correlationid"] as String).length)
        assertTrue((message["url"] as String).contains("transaction_guid=t-1001"))
    }
}
