/*
 * Checks, through the app's own dependency graph and the local backend server, that a failed
 * logged request leaves exactly one error record at the logging endpoint and that a failure tagged
 * to be skipped leaves none. Each test first sets the mock environment, stores the user id and
 * brings the device online in onTheStandIn. The first test also copies the server's session
 * cookies into the graph's session, so that the details request is let through and fails with 404
 * rather than 401. Records are read back from signedIn.backend.logs, so the main looper is driven
 * until the app's coroutines have posted them.
 */
package app.logging

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.bulkedit2.Transaction
import app.di.AppComponent
import app.environment.Environment
import app.transaction.detail.ui.TransactionDetailHeaderUiModel
import app.transactions.ui.SignedInBackend
import app.transactions.ui.awaitMain
import backend.BackendServer
import com.sylatix.smartdata.MastercardApplication
import com.sylatix.smartdata.api.transactions.models.BulkEditRequestApiModel
import com.sylatix.smartdata.transactionDetail.view.TransactionDetailActivity
import kotlinx.coroutines.runBlocking
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A failed call of a logged operation, made by a screen on the app's own graph, is posted to the logging service. */
@RunWith(RobolectricTestRunner::class)
class ErrorLoggingTest {
    private val app = ApplicationProvider.getApplicationContext<MastercardApplication>()
    // The MOCK environment points every service, the logging service too, at the stand-in on 127.0.0.1:8089.
    private val signedIn = SignedInBackend(port = BackendServer.PORT)
    /**
     * The cast exposes the graph's session and API providers, so requests go through the same
     * interceptors the app itself uses.
     */
    private val graph = app.daggerApp as AppComponent

    @After
    fun stop() = signedIn.stop()

    private fun onTheStandIn() {
        signedIn.store.setApiEnvironment(Environment.MOCK)
        signedIn.store.setUserId("alice")
        start.Device.connect(app)
    }

    @Test
    fun aDetailThatFailsToLoadIsPostedToTheLoggingService() {
        onTheStandIn()
        val session = graph.session.get()
        // Each "name=value" pair is parsed against the server's base URL, so its domain matches
        // the host the graph calls; the !! fails the test if a pair cannot be parsed.
        signedIn.cookies.split("; ").forEach { session.addCookie(Cookie.parse(signedIn.base.toHttpUrl(), it)!!) }
        // The list's row of a transaction the stand-in no longer holds.
        val listed = runBlocking { signedIn.api.getTransactionsList(signedIn.store.transactionsLink, listOf("O"), null, null, 0, 100, null) }
            .body()!!.first { it.transactionGuid == "t-1001" }
        // The row comes from a real listed transaction, so its link and header model are valid;
        // only the id given to createIntent is unknown to the server.
        val row = Transaction(listed, null, false, false, false, null, null, false, null, null, false, 0xFFE)
        // "t-gone" differs from the row's own guid, so the details request gets a 404 while the
        // header still has data to show.
        val intent = TransactionDetailActivity.createIntent(app, "t-gone", row.link, TransactionDetailHeaderUiModel(row, false), null)
        val screen = Robolectric.buildActivity(TransactionDetailActivity::class.java, intent).setup().get()

        awaitMain { signedIn.backend.logs.isNotEmpty() }
        // Waiting for the Retry text as well means the screen has finished handling the failure,
        // so no late second record can slip in after the count is checked.
        awaitMain { "Retry" in texts(screen.binding.recyclerTransactionFieldsList) }
        assertEquals(1, signedIn.backend.logs.size)
        val log = signedIn.backend.logs[0] as Map<*, *>
        val message = log["message"] as Map<*, *>
        assertEquals("ERROR", log["level"])
        assertEquals("GetTransactionDetails", message["operation"])
        assertEquals("404", message["errorcode"])
        assertEquals("GET", message["httpmethod"])
        assertEquals("alice", message["userid"])
        assertEquals("2022051803", message["versioncode"])
        // 36 characters is the length of a UUID in its usual text form: 32 hex digits and four
        // hyphens.
        assertEquals(36, (message["correlationid"] as String).length)
        assertTrue((message["url"] as String).contains("transaction_guid=t-gone"))
    }

    @Test
    fun aFailedCallTaggedNoneIsNotLogged() {
        onTheStandIn()
        // Without a session the stand-in refuses the bulk edit, which is tagged LogOperation.None.
        val api = graph.provideQuestionsApi()
        assertEquals(401, runBlocking { api.bulkEditTransactions(BulkEditRequestApiModel("a-alice", listOf("t-1001"), "Team lunch")) }.code())
        // Nothing can be awaited for a record that must never appear, so the looper is run for
        // about a second (40 rounds of 25 ms) to give a post time to happen.
        repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        assertTrue(signedIn.backend.logs.isEmpty())
    }

    /**
     * Walks the tree depth first. A TextView counts only when it is shown and its text is not
     * blank, but a hidden ViewGroup is still searched.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() && view.isShown }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
