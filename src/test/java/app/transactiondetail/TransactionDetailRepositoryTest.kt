package app.transactiondetail

import android.content.Context
import android.graphics.Bitmap
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.allocation.api.TransactionAllocationApi
import app.api.files.FileApi
import app.api.obronix.ObroNixApi
import app.api.receipts.ReceiptApi
import app.api.scheme.SchemeApi
import app.api.splits.SplitApi
import app.api.tax.TaxApi
import app.approval.api.TransactionApprovalApi
import app.analytics.CompositeTracker
import app.bulkedit2.ReceiptLookupResult
import app.bulkedit2.copy
import app.datastore.PreferencesStore
import app.device.SystemClock
import app.dispatch.SchedulerProvider
import app.receipt.ReceiptImageServiceImpl
import app.transactions.api.TransactionsApi
import backend.BackendServer
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.sylatix.smartdata.moshi.BigDecimalAdapter
import com.sylatix.smartdata.moshi.LocalDateAdapter
import com.sylatix.smartdata.persistence.AppDatabase
import java.io.File
import java.io.FileOutputStream
import java.nio.file.Paths
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The detail screen's repository against the backend stand-in: the receipt (load, save, submit and delete run through TransactionDetailActivityTest). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TransactionDetailRepositoryTest {
    private val backend = BackendServer.start(0, Paths.get("stubs/backend/data.json"))
    private val base = "http://127.0.0.1:${backend.port()}"
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val store = PreferencesStore(context).apply { setAccountingCodesEnabled(true) }
    private val services: Retrofit
    private val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    // The app collects on the main dispatcher; these tests block the main thread, so they run on I/O.
    private val io = object : SchedulerProvider {
        override fun getMainScheduler() = Dispatchers.IO
        override fun getIoScheduler() = Dispatchers.IO
    }

    init {
        val plain = OkHttpClient.Builder().followRedirects(false).build()
        val signIn = plain.newCall(Request.Builder().url(base + BackendServer.LOGIN).post(FormBody.Builder().add("userId", "alice").build()).build()).execute()
        val cookies = signIn.headers("Set-Cookie").joinToString("; ") { it.substringBefore(";") }
        val client = plain.newBuilder().addInterceptor { it.proceed(it.request().newBuilder().header("Cookie", cookies).build()) }.build()
        val moshi = Moshi.Builder().add(BigDecimalAdapter()).add(LocalDateAdapter()).add(KotlinJsonAdapterFactory()).build()
        services = Retrofit.Builder().baseUrl("$base/").client(client).addConverterFactory(MoshiConverterFactory.create(moshi)).build()
    }

    @After
    fun stop() = backend.stop()

    private fun <T> api(type: Class<T>): T = services.create(type)

    private fun repository(transactionGuid: String) = TransactionDetailRepositoryImpl(
        transactionGuid, "a-alice", null, database, store, api(TransactionsApi::class.java), api(TransactionApprovalApi::class.java),
        api(TaxApi::class.java), api(SchemeApi::class.java), api(ObroNixApi::class.java), api(SplitApi::class.java),
        api(TransactionAllocationApi::class.java), api(ReceiptApi::class.java), api(FileApi::class.java),
        ReceiptImageServiceImpl(context, api(FileApi::class.java), io), SystemClock(), io, CompositeTracker(), null
    )

    @Test
    fun attachedReceiptIsUploadedFetchedBackIntactAndRemoved() = runBlocking {
        val photo = File(context.cacheDir, "receipt.png")
        val bitmap = Bitmap.createBitmap(IntArray(64 * 64) { 0xFF336699.toInt() + it }, 64, 64, Bitmap.Config.ARGB_8888)
        FileOutputStream(photo).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val sent = ReceiptImageServiceImpl(context, api(FileApi::class.java), io).resizeImage(photo).readBytes()

        val repository = repository("t-1001")
        val original = repository.getTransaction().first()
        assertEquals(ReceiptLookupResult.NO_RECEIPT, original.receiptStatus)
        val saved = repository.updateReceipt(original.copy(receiptFilePath = photo.absolutePath, receiptIsPdf = false), original, false).first()
        assertEquals(ReceiptLookupResult.RECEIPT_EXISTS, saved.receiptStatus)

        val fetched = repository("t-1001").getTransaction().first()
        assertEquals(ReceiptLookupResult.RECEIPT_EXISTS, fetched.receiptStatus)
        assertArrayEquals(sent, File(fetched.receiptFilePath!!).readBytes())

        val remover = repository("t-1001")
        val withReceipt = remover.getTransaction().first()
        remover.updateReceipt(withReceipt.copy(receiptFilePath = null, receiptIsPdf = false), withReceipt, true).first()
        val after = repository("t-1001").getTransaction().first()
        assertEquals(ReceiptLookupResult.NO_RECEIPT, after.receiptStatus)
        assertNull(after.receiptFilePath)
    }
}
