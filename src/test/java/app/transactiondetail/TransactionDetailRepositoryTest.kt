package app.transactiondetail

import android.content.Context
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
import android.os.Looper
import app.analytics.CompositeTracker
import app.branding.BrandingResources
import app.format.AndroidStringResources
import app.transaction.detail.ui.TransactionDetailHeaderUiModel
import app.transactiondetail.header.TransactionDetailViewModelFactory
import org.robolectric.Shadows.shadowOf
import app.bulkedit2.ClaimStatus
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
import java.nio.file.Paths
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The detail screen's repository against the backend stand-in: load, save, submit and delete. */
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
    fun loadShowsTheTransactionAndASavedJustificationComesBackOnTheNextLoad() = runBlocking {
        val loaded = repository("t-1002").getTransaction().first()
        assertEquals("Grand Harbour Hotel", loaded.name)
        assertEquals("Client visit, Boston", loaded.businessJustification)
        assertEquals(ClaimStatus.OPEN, loaded.status)
        assertEquals(ReceiptLookupResult.RECEIPT_EXISTS, loaded.receiptStatus)

        val repository = repository("t-1002")
        val original = repository.getTransaction().first()
        repository.updateReceipt(original.copy(businessJustification = "Client visit, Providence"), original, false).first()

        assertEquals("Client visit, Providence", repository("t-1002").getTransaction().first().businessJustification)
    }

    @Test
    fun submitAndDeleteChangeTheStandIn() = runBlocking {
        val repository = repository("t-1002")
        repository.getTransaction().first()
        repository.submitTransaction("t-1002", "a-alice").first()
        assertEquals(ClaimStatus.SUBMITTED, repository("t-1002").getTransaction().first().status)

        repository("t-1007").deleteTransaction("t-1007", "a-alice").first()
        val gone = runCatching { repository("t-1007").getTransaction().first() }.exceptionOrNull()
        assertTrue(gone.toString(), gone != null)
        // A failed delete is reported as a failure, not as success.
        val refused = runCatching { repository("t-1002").deleteTransaction("t-1002", "a-alice").first() }.exceptionOrNull()
        assertTrue(refused.toString(), refused != null)
    }

    private fun viewModel(transactionGuid: String): TransactionDetailViewModel {
        val factory = TransactionDetailViewModelFactory(repository(transactionGuid), TransactionDetailHeaderUiModel(),
            AndroidStringResources(context), BrandingResources(context, store), CompositeTracker(), null)
        return factory.create(TransactionDetailViewModel::class.java).apply {
            headerState.value = initialHeaderUiModel
            // The screen observes the button states; they are combined only while observed.
            submitButtonState.observeForever { }
            saveButtonState.observeForever { }
            fetchTransaction(false)
            settle { reviewDetailLoadState.value?.isLoading == false }
        }
    }

    private fun settle(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < until) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue("timed out", done())
    }

    @Test
    fun screenModelLoadsValidatesSavesSubmitsAndDeletes() {
        store.setExpenseDescriptionRequired(true)
        // A missing justification blocks the submit: nothing reaches the stand-in.
        val coffee = viewModel("t-1001")
        assertEquals("Coffee Corner", coffee.headerState.value!!.transactionName)
        coffee.onSubmitButtonPressed()
        assertEquals(listOf("A business justification is required", "Cost centre is required"),
            coffee.reviewDetailLoadState.value!!.inlineErrorList)
        assertEquals(ClaimStatus.OPEN, runBlocking { repository("t-1001").getTransaction().first() }.status)

        // With a justification typed in and a cost centre picked, submit saves both and submits.
        val picked = coffee.workingTx!!.obroNixFields.map {
            if (it.id == "f-cost-centre") it.copy(valueId = "v-cc-100", value = "100", valueDescription = "Sales") else it
        }
        coffee.workingTx = coffee.workingTx!!.copy(businessJustification = "Team coffee", obroNixFields = picked)
        coffee.onSubmitButtonPressed()
        settle { coffee.navigateBack.value == true || coffee.alertDialogLiveData.value != null }
        assertEquals(null, coffee.alertDialogLiveData.value)
        val submitted = runBlocking { repository("t-1001").getTransaction().first() }
        assertEquals(ClaimStatus.SUBMITTED, submitted.status)
        assertEquals("Team coffee", submitted.businessJustification)
        assertEquals("v-cc-100", submitted.obroNixFields.single { it.id == "f-cost-centre" }.valueId)

        // Delete asks first; confirming deletes the expense at the stand-in.
        val parking = viewModel("t-1007")
        parking.onDeleteButtonPressed()
        parking.deleteConfirmationDialogLiveData.value!!.okActionRunnable.invoke(null)
        settle { parking.reviewDetailLoadState.value?.deleteButtonState == app.dialog.ButtonState.ANIMATING }
        assertTrue(runCatching { runBlocking { repository("t-1007").getTransaction().first() } }.isFailure)
    }
}
