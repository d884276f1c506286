package app.transactions.ui

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import androidx.test.core.app.ApplicationProvider
import app.analytics.NoOpTracker
import app.bulkedit2.ClaimStatus
import app.bulkedit2.Transaction
import app.bulkedit2.TransactionStatus
import app.format.AndroidStringResources
import app.review.ReviewPrompt
import app.review.TransactionsRepositoryImpl
import app.review.TransactionsViewModel
import app.dispatch.DefaultSchedulerProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TransactionsListTest {
    private val backend = SignedInBackend(extraOpenTransactions = 120)

    private val viewModel = TransactionsViewModel(
        TransactionsRepositoryImpl(backend.api, backend.store, DefaultSchedulerProvider()),
        AndroidStringResources(ApplicationProvider.getApplicationContext()),
        app.branding.BrandingResources(ApplicationProvider.getApplicationContext(), backend.store),
        NoOpTracker(),
        object : ReviewPrompt {
            override fun checkVersion() = Unit
            override fun maybeRequestReview(activity: Activity) = Unit
        }
    )

    @After
    fun stop() = backend.stop()

    @Test
    fun listLoadsTwoPagesThenReloadsWithTheChosenStatus() {
        viewModel.reload(true)
        awaitMain { viewModel.loading.value == false && viewModel.transactions.value!!.isNotEmpty() }
        // 8 seeded inbox transactions and 120 added ones: a page of 100, then the rest on scroll.
        assertEquals(100, viewModel.transactions.value!!.size)
        viewModel.loadNextPage()
        awaitMain { viewModel.transactions.value!!.size == 128 }
        assertEquals("99+ in Inbox", viewModel.pageTitle.value)

        viewModel.transactionsFilter.value = TransactionStatus.REJECTED
        viewModel.reload(true)
        awaitMain { viewModel.loading.value == false && viewModel.transactions.value!!.isNotEmpty() }
        val rejected = viewModel.transactions.value!!
        assertEquals(setOf("t-1003", "t-1008"), rejected.map { it.transactionId }.toSet())
        assertTrue(rejected.all { it.status == ClaimStatus.REJECTED })
        assertEquals("2 Rejected", viewModel.pageTitle.value)
    }

    @Test
    fun selectionHandsOnTheChosenTransactionsInListOrder() {
        viewModel.reload(true)
        awaitMain { viewModel.loading.value == false && viewModel.transactions.value!!.isNotEmpty() }
        viewModel.setSelectionMode(true)
        val chosen = viewModel.transactions.value!!.let { listOf(it[5].transactionId, it[2].transactionId) }
        viewModel.selectedIds.value = chosen.toSet()
        assertEquals(chosen.reversed(), viewModel.getSelectedTransactions().map { it.transactionId })
        // Handed on as the bulk edit screen's extra: the transactions survive the parcel.
        val parcel = Parcel.obtain()
        Intent().putParcelableArrayListExtra("args_transaction_ids", viewModel.getSelectedTransactions()).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val handedOn = Intent.CREATOR.createFromParcel(parcel).apply { setExtrasClassLoader(Transaction::class.java.classLoader) }
            .getParcelableArrayListExtra<Transaction>("args_transaction_ids")!!
        assertEquals(viewModel.getSelectedTransactions(), handedOn)
        viewModel.setSelectionMode(false)
        assertTrue(viewModel.getSelectedTransactions().isEmpty())
    }
}
