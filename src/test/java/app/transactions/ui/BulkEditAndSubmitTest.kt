package app.transactions.ui

import androidx.lifecycle.ViewModel
import androidx.test.core.app.ApplicationProvider
import app.analytics.NoOpTracker
import app.bulkedit.BulkEditRepositoryImpl
import app.bulkedit.BulkEditViewModel
import app.bulkedit.viewmodel.BulkEditViewModelFactory
import app.bulkedit2.BulkEdit
import app.bulkedit2.Transaction
import app.bulkedit2.TransactionStatus
import app.dispatch.DefaultSchedulerProvider
import app.format.AndroidStringResources
import app.ixmevel.IxmeVelRepositoryImpl
import app.ixmevel.IxmeVelViewModel
import app.ixmevel.model.IxmeVelViewModelFactory
import app.ixmevel.state.IxmeVelFinishedState
import app.review.TransactionsRepositoryImpl
import app.ui.validation.LoadError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BulkEditAndSubmitTest {
    private val backend = SignedInBackend()
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    @After
    fun stop() = backend.stop()

    /** The transactions of a status as the list screen loads them (its flow runs on the main thread). */
    private fun load(status: TransactionStatus): List<Transaction> {
        var page: List<Transaction>? = null
        CoroutineScope(Dispatchers.Main).launch {
            page = TransactionsRepositoryImpl(backend.api, backend.store, DefaultSchedulerProvider()).loadItems(status, 0).first().transactions
        }
        awaitMain { page != null }
        return page!!
    }

    private fun inbox(vararg ids: String): ArrayList<Transaction> =
        ArrayList(load(TransactionStatus.INBOX).let { page -> ids.map { id -> page.single { it.transactionId == id } } })

    private fun bulkEdit(transactions: ArrayList<Transaction>): BulkEditViewModel =
        BulkEditViewModelFactory(transactions, BulkEditRepositoryImpl(backend.api, backend.store, DefaultSchedulerProvider()),
            AndroidStringResources(context), NoOpTracker()).create(BulkEditViewModel::class.java)

    private fun justification(guid: String) =
        runBlocking { backend.api.getTransactionDetails("a-alice", guid) }.transaction?.businessJustification?.description

    @Test
    fun bulkEditOfThreeTransactionsChangesAllThree() {
        val viewModel = bulkEdit(inbox("t-1001", "t-1007", "t-1009"))
        viewModel.uiModel.observeForever { }
        viewModel.bulkEdit.value = BulkEdit(viewModel.bulkEdit.value.transactionGuids, "Team offsite")
        viewModel.onUpdateButtonClicked()
        awaitMain { viewModel.uiModel.value?.workflowSuccessMessage != null }
        assertEquals("3 expenses updated", viewModel.uiModel.value!!.workflowSuccessMessage.body)
        for (guid in listOf("t-1001", "t-1007", "t-1009")) assertEquals("Team offsite", justification(guid))
    }

    @Test
    fun aPartialBulkEditFailureShowsTheErrorDialog() {
        val transactions = inbox("t-1001", "t-1011")
        // t-1004 is submitted already, so the stand-in refuses to change it.
        transactions += load(TransactionStatus.SUBMITTED).single { it.transactionId == "t-1004" }
        val viewModel = bulkEdit(transactions)
        viewModel.uiModel.observeForever { }
        val dialogs = mutableListOf<LoadError>()
        CoroutineScope(Dispatchers.Main).launch { viewModel.dialog.collect { dialogs += it } }
        viewModel.bulkEdit.value = BulkEdit(viewModel.bulkEdit.value.transactionGuids, "Team offsite")
        viewModel.onUpdateButtonClicked()
        awaitMain { dialogs.isNotEmpty() && viewModel.uiModel.value?.isLoading == false }
        assertEquals(null, viewModel.uiModel.value!!.workflowSuccessMessage)
        assertEquals("Printer paper", justification("t-1004"))
        assertEquals("Team offsite", justification("t-1011"))
    }

    private fun submit(transactions: List<Transaction>): IxmeVelFinishedState {
        val viewModel = IxmeVelViewModelFactory(transactions, IxmeVelRepositoryImpl(backend.api, DefaultSchedulerProvider()))
            .create(IxmeVelViewModel::class.java)
        val states = mutableListOf<IxmeVelFinishedState>()
        viewModel.ixmeVelUiModel.observeForever { states += it as IxmeVelFinishedState }
        viewModel.initialize()
        awaitMain { states.any { it.isLoading } && !states.last().isLoading }
        return states.last()
    }

    @Test
    fun bulkSubmitChangesTheStatusOfEachAndReportsAFailure() {
        assertTrue(submit(inbox("t-1002", "t-1003", "t-1006")).isComplete)
        for (guid in listOf("t-1002", "t-1003", "t-1006")) assertEquals("S", backend.status(guid))

        // t-1002 is now submitted: the stand-in reports it as not retryable, so the screen does not finish.
        val again = inbox("t-1008") + load(TransactionStatus.SUBMITTED).filter { it.transactionId == "t-1002" }
        assertFalse(submit(again).isComplete)
        assertEquals("S", backend.status("t-1008"))
    }
}
