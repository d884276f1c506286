/*
 * Runs the app's own Retrofit interfaces and API models, with the same Moshi adapters as the app,
 * against BackendServer. One signed-in OkHttp client carries the session cookies on every call.
 * Each step follows links from the previous answer, from account to transactions, details,
 * receipt, patch and cost-allocation values.
 */
package backend

import app.api.accounts.AccountApi
import app.api.files.FileApi
import app.api.obronix.ObroNixApi
import app.api.receipts.ReceiptApi
import app.api.scheme.SchemeApi
import app.transactions.api.TransactionsApi
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.sylatix.smartdata.api.models.PatchListApiModel
import com.sylatix.smartdata.moshi.BigDecimalAdapter
import com.sylatix.smartdata.moshi.LocalDateAdapter
import java.math.BigDecimal
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The app's Retrofit interfaces and API models (with the Moshi set-up of app/di/MoshiFactory) read the stand-in's answers. */
class BackendThroughAppApisTest {
    private val backend = BackendServer.start(0, Paths.get("stubs/backend/data.json"))
    private val base = "http://127.0.0.1:${backend.port()}"

    @After
    fun stop() = backend.stop()

    @Test
    fun signedInUserReadsAccountsTransactionsDetailsReceiptAndSchemeThroughTheAppsInterfaces() = runBlocking {
        val plain = OkHttpClient.Builder().followRedirects(false).build()
        val signIn = plain.newCall(Request.Builder().url(base + BackendServer.LOGIN).post(FormBody.Builder().add("userId", "alice").build()).build()).execute()
        // Each Set-Cookie is cut to its name=value part and the parts joined, the form a Cookie
        // header takes.
        val cookies = signIn.headers("Set-Cookie").joinToString("; ") { it.substringBefore(";") }
        // The interceptor sets the same Cookie header on every request the Retrofit interfaces
        // send.
        val client = plain.newBuilder().addInterceptor { it.proceed(it.request().newBuilder().header("Cookie", cookies).build()) }.build()
        val moshi = Moshi.Builder().add(BigDecimalAdapter()).add(LocalDateAdapter()).add(KotlinJsonAdapterFactory()).build()
        // Retrofit needs a base URL ending in a slash.
        val retrofit = Retrofit.Builder().baseUrl("$base/").client(client).addConverterFactory(MoshiConverterFactory.create(moshi)).build()

        val account = retrofit.create(AccountApi::class.java).getAccounts(BigDecimal.ZERO, BigDecimal.TEN).single()
        val transactions = retrofit.create(TransactionsApi::class.java)
        // The status filter is a single list element holding both statuses, written as the server
        // takes them.
        val page = transactions.getTransactionsList(account.links!!.transactions!!.linkHref!!, listOf("O,R"), null, null, 0, 100, null)
        assertEquals("8", page.headers()["x-total-count"])
        val hotel = page.body()!!.single { it.transactionGuid == "t-1002" }
        // BigDecimal equality compares scale too, so the amount must read as 389 exactly, not
        // 389.0.
        assertEquals(BigDecimal("389"), hotel.amount)

        val details = transactions.getTransactionDetails(account.accountGuid!!, "t-1002")
        assertEquals(20.0, details.primaryTax!!.taxRatePercent!!, 0.0)
        assertEquals("Sales", details.allocations!!.first().valueDescription)
        assertEquals("image/png", retrofit.create(ReceiptApi::class.java).getReceipt(details.receiptLink!!).fileContentType)
        assertTrue(retrofit.create(FileApi::class.java).fetchFileContent(details.receiptFile!!).bytes().isNotEmpty())

        val patched = transactions.patchTransactionByUrl(hotel.links!!.self!!.linkHref!!, listOf(PatchListApiModel("description", "replace", "Client visit, Providence")))
        // The patched description comes back in the answered model under businessJustification.
        assertEquals("Client visit, Providence", patched.businessJustification!!.description)

        val scheme = retrofit.create(SchemeApi::class.java).getSchemes(account.accountGuid!!).single()
        val obroNix = retrofit.create(ObroNixApi::class.java)
        val field = obroNix.getSchemeFields(scheme.links!!.fields!!.linkHref!!).first()
        assertEquals(listOf("Sales", "Engineering", "Finance"), obroNix.getValuesByUrl(field.links!!.values!!.linkHref!!).map { it.description })
    }
}
