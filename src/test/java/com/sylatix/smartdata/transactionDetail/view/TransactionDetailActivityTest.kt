package com.sylatix.smartdata.transactionDetail.view

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.bulkedit2.Transaction
import app.environment.Environment
import app.listeners.fields.ActionResult
import app.listeners.fields.TransactionDetailResult
import app.transaction.detail.ui.TransactionDetailHeaderUiModel
import app.transactions.ui.SignedInBackend
import app.transactions.ui.awaitMain
import backend.BackendServer
import com.sylatix.smartdata.MastercardApplication
import kotlinx.coroutines.runBlocking
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The detail screen opened as the list opens it, on the app's own graph, signed in against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class TransactionDetailActivityTest {
    private val app = ApplicationProvider.getApplicationContext<MastercardApplication>()
    private val signedIn = SignedInBackend(port = BackendServer.PORT)

    @After
    fun stop() = signedIn.stop()

    @Test
    fun opensFromTheListAndShowsTheHeaderAndFields() {
        val activity = open()
        val fields = activity.binding.recyclerTransactionFieldsList
        val header = texts(activity.binding.root)
        assertTrue(header.toString(), header.contains("Coffee Corner"))
        assertTrue(header.toString(), header.any { it.contains("12.4") })
        // The transaction type row and the business justification's counter, not the load error.
        val rows = texts(fields)
        assertTrue(rows.toString(), rows.contains("Card transaction") && rows.contains("0/255"))
        assertFalse(rows.toString(), rows.contains("Retry"))
    }

    @Test
    fun aJustificationSavedFromTheToolbarReachesTheStandIn() {
        val activity = open()
        val justification = editTexts(activity.binding.recyclerTransactionFieldsList).first()
        justification.setText("Client lunch")
        activity.binding.transactionDetailToolbar.saveTransactionButton.performClick()
        awaitMain { activity.isFinishing }
        assertEquals("Client lunch", description())
        // The list hears "saved".
        val result = shadowOf(activity).resultIntent.getParcelableExtra<TransactionDetailResult>("transaction_detail_result")!!
        assertEquals(ActionResult.SAVE_SUCCESS, result.type)
    }

    private fun description() =
        runBlocking { signedIn.api.getTransactionDetails("a-alice", "t-1001") }.transaction?.businessJustification?.description

    /** Opens t-1001 as the list's row does and waits until its fields (or the load error) show. */
    private fun open(): TransactionDetailActivity {
        signedIn.store.setApiEnvironment(Environment.MOCK)
        signedIn.store.setAccountingCodesEnabled(true)
        // A device online: Robolectric's active network has no internet capability until given one.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // The app's own cookie store holds the session, as after the sign-in screen.
        val session = (app.daggerApp as app.di.AppComponent).session.get()
        signedIn.cookies.split("; ").forEach { session.addCookie(Cookie.parse(signedIn.base.toHttpUrl(), it)!!) }
        val listed = runBlocking { signedIn.api.getTransactionsList(signedIn.store.transactionsLink, listOf("O"), null, null, 0, 100, null) }
            .body()!!.first { it.transactionGuid == "t-1001" }
        val row = Transaction(listed, null, false, false, false, null, null, false, null, null, false, 0xFFE)

        val intent = TransactionDetailActivity.createIntent(app, row.transactionId, row.link, TransactionDetailHeaderUiModel(row, false), null)
        val activity = Robolectric.buildActivity(TransactionDetailActivity::class.java, intent).setup().get()
        awaitMain { texts(activity.binding.recyclerTransactionFieldsList).let { "Card transaction" in it || "Retry" in it } }

        return activity
    }

    private fun editTexts(view: View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { editTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() && view.isShown }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
