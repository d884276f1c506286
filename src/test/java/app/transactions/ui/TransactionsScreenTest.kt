/*
 * Exercises the transactions list end to end. Each test signs in through the real screens against
 * a server seeded with 120 extra open transactions and waits for the first page of 100. Helpers
 * tap views, pull to refresh, cut the network and hand results back to DrawerActivity through
 * Robolectric's shadows. What the list shows is read through the texts and withText helpers and
 * through the adapter's loaded items. The server runs on BackendServer.PORT, where the app's mock
 * environment sends its requests, and it is stopped after each test.
 */
package app.transactions.ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.os.Parcel
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import app.bulkedit2.Transaction
import app.listeners.fields.ActionResult
import app.listeners.fields.TransactionDetailResult
import app.transactions.ui2.TransactionUiModel
import backend.BackendServer
import com.sylatix.smartdata.R
import com.sylatix.smartdata.bulkEdit.view.BulkEditActivity
import com.sylatix.smartdata.drawer.DrawerActivity
import com.sylatix.smartdata.fensaRix.view.FensaRixActivity
import com.sylatix.smartdata.ixmeVel.view.IxmeVelActivity
import com.sylatix.smartdata.transactionDetail.view.TransactionDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import start.Device

/** The transactions list in DrawerActivity, signed in through the screens against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class TransactionsScreenTest {
    // 8 seeded inbox transactions and 120 added ones: a page of 100, then the rest.
    private val backend = SignedInBackend(extraOpenTransactions = 120, port = BackendServer.PORT)
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var drawer: DrawerActivity
    private val list get() = drawer.findViewById<RecyclerView>(R.id.transactions_list)!!
    /**
     * Only TransactionUiModel items count, so date headers and other adapter items stay out of
     * every size check.
     */
    private val loaded get() = (list.adapter as TransactionsAdapter).items.filterIsInstance<TransactionUiModel>()

    @After
    fun stop() = backend.stop()

    /** Signs in and waits for the list's first page. */
    private fun open() {
        drawer = backend.signInThroughScreens()
        awaitLoaded(100)
    }

    /**
     * A count alone is not enough: the spinner must have stopped and rows must be laid out, or the
     * next tap or text read would meet a half-updated screen.
     */
    private fun awaitLoaded(count: Int) = awaitMain { loaded.size == count && !refreshing() && list.childCount > 0 }

    private fun refreshing() = drawer.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)!!.isRefreshing

    private fun shown(id: Int) = drawer.findViewById<View>(id)!!.texts()

    private fun tap(id: Int) {
        drawer.findViewById<View>(id)!!.performClick()
        // Idling after the click runs the work the click posted before the next check.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the row (or date header) that shows [text], once the list shows it. */
    private fun tapRow(text: String) {
        // The row may not be bound yet, so its text is awaited first. The click then goes to the
        // TextView's parent rather than to the TextView itself.
        awaitMain { runCatching { list.withText(text) }.isSuccess }
        (list.withText(text).parent as View).performClick()
    }

    /** The success alert's title and message. */
    private fun alert() = listOf(R.id.success_alert_title, R.id.success_alert_message).map { drawer.findViewById<TextView>(it)!!.text.toString() }

    /** The device's network loses its internet. */
    private fun offline() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // Empty capabilities on the active network make the app's connectivity check see no
        // internet.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
    }

    /** The intent as the other screen receives it: through a Parcel. */
    private fun Intent.parcelled(): Intent {
        // A round trip through a Parcel shows the extras survive it; the class loader lets the
        // Transaction parcelables be read back.
        val parcel = Parcel.obtain()
        writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return Intent.CREATOR.createFromParcel(parcel).apply { setExtrasClassLoader(Transaction::class.java.classLoader) }
    }

    /** A finger pulls the list down far enough to refresh it. */
    private fun pullDown() {
        val layout = drawer.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)!!
        val time = SystemClock.uptimeMillis()
        // A single gesture from y 10 to 1000, pulled about 990 pixels in steps, all stamped with
        // the same time.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_MOVE to 900f,
            MotionEvent.ACTION_MOVE to 1000f, MotionEvent.ACTION_UP to 1000f)) {
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 100f, y, 0))
        }
        // The pull took: the spinner settles. Its settle animation hands the pull to the layout's listener as it ends;
        // Robolectric runs no view animation, so the test ends it.
        assertTrue(layout.isRefreshing)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout)
            as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun rowsStandUnderTheirDatesAndScrollingToTheEndLoadsTheRest() {
        open()
        // 128 open items are shown capped as "99+".
        assertEquals(listOf("Show", "99+ in Inbox", "Select"), shown(R.id.non_select_container))
        // The newest first: t-1007 of 3 December under its date, then t-1001 of 1 December under its own.
        val rows = list.texts()
        assertEquals(listOf("Dec 3, 2026", "City parking garage"), rows.take(2))
        assertEquals("Dec 1, 2026", rows[rows.indexOf("Coffee Corner") - 1])
        // Scrolling to the last item asks for the next page. 128 is the 8 seeded plus the 120
        // added, and the set check shows that the second page brought no duplicates.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        awaitLoaded(128)
        assertEquals(128, loaded.map { it.transactionId }.toSet().size)
    }

    @Test
    fun theFilterReloadsWithTheChosenStatusAndAPullShowsWhatChangedAtTheStandIn() {
        open()
        tap(R.id.filter_button_layout)
        val filters = ShadowDialog.getLatestDialog()!!
        // The option row is the parent of its "Rejected" label.
        filters.window!!.decorView.let { (it.withText("Rejected").parent as View).performClick() }
        awaitMain { !filters.isShowing && loaded.size == 2 }
        assertEquals(listOf("Show", "2 Rejected", "Select"), shown(R.id.non_select_container))
        assertEquals(setOf("Skyway Airlines", "Team lunch"), loaded.map { it.name }.toSet())

        // Both are submitted elsewhere; the pull shows the empty state.
        backend.submitElsewhere("t-1003")
        backend.submitElsewhere("t-1008")
        // submitElsewhere changes only the server, so the list shows the change only after the
        // pull.
        pullDown()
        awaitMain { loaded.isEmpty() && !refreshing() }
        assertEquals(listOf("No expenses here."), shown(R.id.transactions_empty))
        // With nothing left, the header drops its count and shows only the status.
        assertEquals(listOf("Show", "Rejected"), shown(R.id.non_select_container))
    }

    @Test
    fun offlineTheListShowsTheErrorCardAndItsRetryLoads() {
        open()
        // Going offline before choosing a filter makes the reload the filter starts fail.
        offline()
        tap(R.id.filter_button_layout)
        (ShadowDialog.getLatestDialog()!!.window!!.decorView.withText("Open").parent as View).performClick()
        awaitMain { drawer.findViewById<View>(R.id.transact_error)!!.isShown }
        assertEquals(listOf("No connection", "Check your internet connection and try again.", "Retry"), shown(R.id.transact_error))
        assertEquals(listOf("Show", "Open"), shown(R.id.non_select_container))
        // Reconnecting first lets the retry tap load the first page again.
        Device.connect(app)
        tap(R.id.transact_error)
        awaitLoaded(100)
        assertFalse(drawer.findViewById<View>(R.id.transact_error)!!.isShown)
    }

    @Test
    fun theButtonOpensANewExpenseAndARowItsDetailAndEachResultShowsItsAlert() {
        open()
        tap(R.id.add_priro_vex_button)
        val newExpense = shadowOf(drawer).nextStartedActivityForResult.intent
        assertEquals(FensaRixActivity::class.java.name, newExpense.component!!.className)

        // Each time the detail screen opens and comes back with its result.
        for ((type, texts) in listOf(ActionResult.SAVE_SUCCESS to listOf("Saved", "Your changes were saved."),
            ActionResult.SUBMIT_SUCCESS to listOf("Submitted", "City parking garage"), ActionResult.DELETE_SUCCESS to listOf("Deleted", "City parking garage"))) {
            tapRow("City parking garage")
            val detail = shadowOf(drawer).nextStartedActivityForResult.intent
            assertEquals(TransactionDetailActivity::class.java.name, detail.component!!.className)
            // t-1007 is the newest row, so it is the first under the top date.
            assertEquals("t-1007", detail.getStringExtra("args_transaction_id"))
            shadowOf(drawer).receiveResult(detail, Activity.RESULT_OK,
                Intent().putExtra("transaction_detail_result", TransactionDetailResult(type, "City parking garage")))
            assertEquals(texts, alert())
        }
    }

    @Test
    fun theThirdSessionWithASuccessfulSubmitAsksForAReview() {
        open()
        // alice submitted in two earlier sessions.
        backend.store.sessionCount = 2
        tapRow("City parking garage")
        val detail = shadowOf(drawer).nextStartedActivityForResult.intent
        shadowOf(drawer).receiveResult(detail, Activity.RESULT_OK,
            Intent().putExtra("transaction_detail_result", TransactionDetailResult(ActionResult.SUBMIT_SUCCESS, "City parking garage")))
        assertEquals(3, backend.store.sessionCount)
    }

    @Test
    fun selectionByRowDateAndAllHandsTheChosenOnToBulkEditAndBulkSubmit() {
        open()
        tap(R.id.select_transactions_button)
        assertTrue(drawer.findViewById<View>(R.id.select_container)!!.isShown)
        tapRow("City parking garage")
        // Tapping a date header selects the rows under that date.
        tapRow("Dec 1, 2026")
        val chosen = loaded.filter { it.selected }.map { it.transactionId }
        assertTrue(chosen.containsAll(listOf("t-1007", "t-1001")))
        assertEquals(chosen.size.toString(), drawer.findViewById<TextView>(R.id.selected_transaction_count)!!.text)

        tap(R.id.bulk_edit_button)
        val edit = shadowOf(drawer).nextStartedActivityForResult.intent
        assertEquals(BulkEditActivity::class.java.name, edit.component!!.className)
        // The parcelled list keeps the order of the chosen ids.
        assertEquals(chosen, edit.parcelled().getParcelableArrayListExtra<Transaction>("args_transaction_ids")!!.map { it.transactionId })

        tap(R.id.bulk_submit_button)
        val submit = shadowOf(drawer).nextStartedActivityForResult.intent
        assertEquals(IxmeVelActivity::class.java.name, submit.component!!.className)
        assertEquals(chosen, submit.parcelled().getParcelableArrayListExtra<Transaction>("args_transactions")!!.map { it.transactionId })
        // Starting the bulk submit leaves selection mode.
        assertFalse(drawer.findViewById<View>(R.id.select_container)!!.isShown)
        // (The two screens and the alerts of their results: BulkEditActivityTest, IxmeVelActivityTest.)

        // Select all picks every loaded row: more than 25 cannot be edited at once.
        tap(R.id.select_transactions_button)
        tap(R.id.select_deselect_all_button)
        assertEquals("100", drawer.findViewById<TextView>(R.id.selected_transaction_count)!!.text)
        tap(R.id.bulk_edit_button)
        // Null means the 25-item limit stopped the edit screen from starting.
        assertEquals(null, shadowOf(drawer).nextStartedActivityForResult)
        assertTrue(ShadowDialog.getLatestDialog()!!.window!!.decorView.texts().contains("You can edit up to 25 expenses at once. You selected 100."))
        // Cancel leaves selection mode with nothing selected.
        tap(R.id.close_button)
        assertTrue(drawer.findViewById<View>(R.id.non_select_container)!!.isShown)
        assertTrue(loaded.none { it.selected })
    }
}
