package ui.taxrate

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.api.tax.TaxApi
import app.datastore.PreferenceStore
import app.environment.Environment
import app.environment.ServiceFactory
import app.tax.TaxRateDropdownValue
import app.transactiondetail.TaxRateFlow
import backend.BackendServer
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.sylatix.smartdata.moshi.BigDecimalAdapter
import com.sylatix.smartdata.persistence.AppDatabase
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.nio.file.Paths
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TaxRatePickerTest {
    private val backend = BackendServer.start(0, Paths.get("stubs/backend/data.json"))
    private val base = "http://127.0.0.1:${backend.port()}"

    @After
    fun stop() = backend.stop()

    @Test
    fun ratesComeFromTheBackendAndASecondOpenReadsTheRoomCache() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val plain = OkHttpClient.Builder().followRedirects(false).build()
        val signIn = plain.newCall(Request.Builder().url(base + BackendServer.LOGIN).post(FormBody.Builder().add("userId", "alice").build()).build()).execute()
        val cookies = signIn.headers("Set-Cookie").joinToString("; ") { it.substringBefore(";") }
        val client = plain.newBuilder().addInterceptor {
            // The service factory aims at the MOCK environment; the call goes to this test's stand-in.
            val url = it.request().url.newBuilder().port(backend.port()).build()
            it.proceed(it.request().newBuilder().url(url).header("Cookie", cookies).build())
        }.build()
        val store = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PreferenceStore::class.java)) { _, method, _ ->
            if (method.name == "getApiEnvironment") Environment.MOCK else null
        } as PreferenceStore
        val moshi = Moshi.Builder().add(BigDecimalAdapter()).add(KotlinJsonAdapterFactory()).build()
        val taxApi = ServiceFactory(client, moshi, store).createService(TaxApi::class.java)
        val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()

        fun open(): List<TaxRateDropdownValue> = runBlocking { flow { TaxRateFlow(database, taxApi).run { invoke() } }.first() }

        val rates = open()
        assertEquals(listOf("tr-standard", "tr-reduced", "tr-zero"), rates.map { it.id })
        assertEquals(0, BigDecimal(20).compareTo(rates.first().value))

        backend.stop()
        assertEquals(rates.map { it.id to it.description }, open().map { it.id to it.description })
    }
}
