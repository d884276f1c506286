/*
 * Checks that TaxRateFlow fetches tax rates from the backend and serves them again from Room once
 * the backend is gone. TaxApi is built through the app's ServiceFactory for the MOCK environment,
 * and an interceptor rewrites each request's port to this test's backend. PreferenceStore is faked
 * by a dynamic proxy, and the database is in memory, so it is fresh for every test.
 */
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
import app.transactions.ui.SignedInBackend
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.sylatix.smartdata.moshi.BigDecimalAdapter
import com.sylatix.smartdata.persistence.AppDatabase
import java.lang.reflect.Proxy
import java.math.BigDecimal
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TaxRatePickerTest {
    private val signedIn = SignedInBackend()

    @After
    fun stop() = signedIn.stop()

    @Test
    fun ratesComeFromTheBackendAndASecondOpenReadsTheRoomCache() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val client = signedIn.client.newBuilder().addInterceptor {
            // The service factory aims at the MOCK environment; the call goes to this test's stand-in.
            it.proceed(it.request().newBuilder().url(it.request().url.newBuilder().port(signedIn.backend.port()).build()).build())
        }.build()
        // Any method other than getApiEnvironment returns null, so a store method with a primitive
        // return would throw on unboxing.
        val store = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PreferenceStore::class.java)) { _, method, _ ->
            if (method.name == "getApiEnvironment") Environment.MOCK else null
        } as PreferenceStore
        val moshi = Moshi.Builder().add(BigDecimalAdapter()).add(KotlinJsonAdapterFactory()).build()
        val taxApi = ServiceFactory(client, moshi, store).createService(TaxApi::class.java)
        val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()

        // first() takes the first list the flow emits and cancels the rest of it.
        fun open(): List<TaxRateDropdownValue> = runBlocking { flow { TaxRateFlow(database, taxApi).run { invoke() } }.first() }

        val rates = open()
        assertEquals(listOf("tr-standard", "tr-reduced", "tr-zero"), rates.map { it.id })
        // compareTo ignores scale, whereas equals treats 20 and 20.0 as different.
        assertEquals(0, BigDecimal(20).compareTo(rates.first().value))

        // With the backend stopped, the second open can only be served from the Room database.
        signedIn.stop()
        // Only ids and descriptions are compared, not the rate values.
        assertEquals(rates.map { it.id to it.description }, open().map { it.id to it.description })
    }
}
