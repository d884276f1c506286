/*
 * Drives TransactionDetailActivity under Robolectric against a signed-in backend on
 * BackendServer.PORT. The tests turn splits on or off, add or remove splits, hand one split to
 * SplitDetailActivity, save, and then read back what the backend stored. Each test opens a
 * transaction through open(), acts on views it finds by their visible text through texts(), and
 * calls relayout() after each step, because the RecyclerView binds only the rows it has laid out.
 * The split screen is built from the intent the detail screen started, and its result is passed
 * back by hand with receiveResult.
 */
package com.sylatix.smartdata.transactionDetail.view

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.test.core.app.ApplicationProvider
import app.fieldvalues.FieldValuesDialog
import app.split.view.SplitDescriptionViewHolder
import app.split.view.SplitFieldsViewHolder
import com.sylatix.smartdata.splitDetail.view.typeOnKeypad
import com.sylatix.smartdata.view.field.DropdownFieldView
import app.transactions.ui.SignedInBackend
import app.transactions.ui.awaitMain
import backend.BackendServer
import com.sylatix.smartdata.MastercardApplication
import com.sylatix.smartdata.R
import com.sylatix.smartdata.splitDetail.view.SplitDetailActivity
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Splitting a transaction on the detail screen (opened as the list opens it) and on the split screen, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class TransactionDetailSplitsTest {
    private val app = ApplicationProvider.getApplicationContext<MastercardApplication>()
    /**
     * Tests read the stored state through its api and status, and write to it directly with base
     * and cookies.
     */
    private val signedIn = SignedInBackend(port = BackendServer.PORT)

    /**
     * JUnit runs this after every test, passed or failed, so a failing assertion still ends the
     * session.
     */
    @After
    fun stop() = signedIn.stop()

    @Test
    fun splitInTwoEditASplitOnItsScreenAndSave() {
        val activity = open("t-1001")
        // click() toggles a SwitchCompat directly, so this flips the splits switch rather than
        // clicking its row.
        click(activity, R.id.splits_toggle)
        val rows = texts(activity.binding.recyclerTransactionFieldsList)
        assertTrue(rows.toString(), rows.containsAll(listOf("Split 1", "Split 2", "Add split", "Total amount", "Total tax")))

        // Split 2 opens on its own screen, as the detail screen starts it.
        rowWithText(activity, "Split 2").performClick()
        // The started intent is consumed from the shadow. Zero-based, "Split 2" gives SPLIT_INDEX
        // 1 of NUMBER_OF_SPLITS 2, and the request code is pinned exactly.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(15878, started.requestCode)
        assertEquals(1, started.intent.getIntExtra(SplitDetailActivity.SPLIT_INDEX, -1))
        assertEquals(2, started.intent.getIntExtra(SplitDetailActivity.NUMBER_OF_SPLITS, -1))
        // Built from the very intent the detail screen started, so the split screen sees the same
        // extras.
        val split = Robolectric.buildActivity(SplitDetailActivity::class.java, started.intent).setup().get()
        // Without a layout the list binds no holders and findViewHolderForAdapterPosition returns
        // null. The casts below assume position 1 is the description, 2 the amount and 3 the cost
        // centre dropdown.
        val fields = split.binding.splitFieldList.apply { layout(0, 0, 1080, 1920) }
        shadowOf(Looper.getMainLooper()).idle()
        typeOnKeypad((fields.findViewHolderForAdapterPosition(2) as SplitFieldsViewHolder).binding.txSplitAmountField, split.binding.numberKeypadView, "12.40")
        (fields.findViewHolderForAdapterPosition(1) as SplitDescriptionViewHolder).descriptionField.inputEditText.setText("Hotel")
        // Lets posted main-thread work from the typing and the description run before the dropdown
        // is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        // The cost centre's dropdown opens the picker on the scheme's values at the stand-in; Sales is picked.
        fields.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<DropdownFieldView>(R.id.dropdown_field_view)!!.inputEditText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The picker is found by its fragment tag. The cast fails if nothing or something else
        // holds that tag.
        val picker = split.supportFragmentManager.findFragmentByTag("SPLIT_DROPDOWN_SELECTION_DIALOG") as FieldValuesDialog
        // The three values arrive asynchronously, so this polls until the adapter holds them all.
        awaitMain { picker.binding.recycler.adapter!!.itemCount == 3 }
        // The dialog's list gets an explicit size so it has child views to click.
        picker.binding.recycler.apply { measure(exactly(1080), exactly(1920)); layout(0, 0, 1080, 1920) }
        (0 until picker.binding.recycler.childCount).map { picker.binding.recycler.getChildAt(it) }.first { "Sales" in texts(it).joinToString() }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        split.binding.saveSplitButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(87655, shadowOf(split).resultCode)
        // Hands the split screen's result code and intent back to the detail screen, paired with
        // the intent it started.
        shadowOf(activity).receiveResult(started.intent, shadowOf(split).resultCode, shadowOf(split).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        val after = texts(activity.binding.recyclerTransactionFieldsList)
        // contains("12.4") matches the amount whether it shows as 12.4 or 12.40.
        assertTrue(after.toString(), after.containsAll(listOf("Split 2", "100%")) && after.any { it.contains("12.4") })

        activity.binding.transactionDetailToolbar.saveTransactionButton.performClick()
        // The screen finishes only once the save is done, so the backend read below sees the saved
        // splits.
        awaitMain { activity.isFinishing }
        val saved = runBlocking { signedIn.api.getTransactionDetails("a-alice", "t-1001") }.splits!!
        // Split 1 keeps its default description and Split 2 takes the typed "Hotel", in order.
        assertEquals(listOf("Split 1", "Hotel"), saved.map { it.description })
        assertEquals(12.40, saved[1].amount!!, 0.001)
        // The "Sales" pick must be stored as an allocation of field f-cost-centre to value
        // v-cc-100.
        assertTrue(saved[1].allocations.toString(), saved[1].allocations!!.any { it.fieldGuid == "f-cost-centre" && it.valueGuid == "v-cc-100" })
    }

    @Test
    fun unbalancedSplitsShowInlineErrorsAndAreNotSubmitted() {
        val activity = open("t-1001")
        click(activity, R.id.splits_toggle)
        activity.binding.submitButton.binding.root.performClick()
        // Relayout is needed so the rows that now carry errors are bound before their texts are
        // read.
        relayout(activity)
        val rows = texts(activity.binding.recyclerTransactionFieldsList)
        assertTrue(rows.toString(), rows.containsAll(listOf(activity.getString(R.string.split_fields_required_error, "Split 1"), "Split 2")))
        val summary = texts(activity.binding.errorSummary)
        assertTrue(summary.toString(), "These errors must be fixed before you submit" in summary && summary.any { activity.getString(R.string.split_amount_total_error) in it })
        // The status stays "O", the same status the list was opened with, so nothing was
        // submitted.
        assertEquals("O", signedIn.status("t-1001"))
    }

    @Test
    fun splitsTurnedOffAreDeletedAtTheStandIn() {
        // t-1006 loads with two splits, so switching them off and saving must clear them at the
        // backend.
        val activity = open("t-1006")
        click(activity, R.id.splits_toggle)
        activity.binding.transactionDetailToolbar.saveTransactionButton.performClick()
        awaitMain { activity.isFinishing }
        // The check accepts either null or an empty list.
        assertTrue(runBlocking { signedIn.api.getTransactionDetails("a-alice", "t-1006") }.splits.isNullOrEmpty())
    }

    @Test
    fun addSplitAddsARowAndARemovedSplitLeavesTheList() {
        val activity = open("t-1006")
        val loaded = texts(activity.binding.recyclerTransactionFieldsList)
        // 66.67% and 33.33% match the amounts checked at the end: 800 and 400 of 1200.
        assertTrue(loaded.toString(), loaded.containsAll(listOf("Engineering pass", "66.67%", "33.33%")))
        // add_split_label is not a switch, so click() clicks its parent row.
        click(activity, R.id.add_split_label)
        assertTrue(texts(activity.binding.recyclerTransactionFieldsList).contains("Split 3"))

        rowWithText(activity, "Split 3").performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        val split = Robolectric.buildActivity(SplitDetailActivity::class.java, started.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // A 5000-pixel height binds every row, so the last adapter position has a holder.
        val list = split.binding.splitFieldList.apply { layout(0, 0, 1080, 5000) }
        // Clicking the last row of the split screen and confirming the dialog removes the split,
        // as the checks below show.
        list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!.itemView.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(activity).receiveResult(started.intent, shadowOf(split).resultCode, shadowOf(split).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()

        val rows = texts(activity.binding.recyclerTransactionFieldsList)
        assertTrue(rows.toString(), rows.containsAll(listOf("Engineering pass", "Sales pass")) && "Split 3" !in rows)
        // Saved, the stand-in keeps the two splits with their amounts.
        activity.binding.transactionDetailToolbar.saveTransactionButton.performClick()
        awaitMain { activity.isFinishing }
        // Order matters: the list compares 800.0 then 400.0.
        assertEquals(listOf(800.0, 400.0), runBlocking { signedIn.api.getTransactionDetails("a-alice", "t-1006") }.splits!!.map { it.amount })
    }

    @Test
    fun noSplitIsAddedPast250() {
        // Builds a JSON array of 250 splits, each with amount 0 and a description from "Part 1" to
        // "Part 250".
        val body = (1..250).joinToString(",", "[", "]") { """{"amount":0,"description":"Part $it"}""" }
        // Puts the 250 splits straight to the split service with the session cookies before the
        // screen opens. Only the response body is closed.
        OkHttpClient().newCall(
            Request.Builder().url("${signedIn.base}/services/split-service/protected/transactions/t-1001/splits")
                .header("Cookie", signedIn.cookies).put(body.toRequestBody("application/json".toMediaType())).build()
        ).execute().close()
        val activity = open("t-1001")
        val list = activity.binding.recyclerTransactionFieldsList
        // Scrolls to the end so the add-split row at the bottom is bound before click() looks it
        // up by id.
        list.scrollBy(0, 100_000)
        click(activity, R.id.add_split_label)
        // The count beside the toggle stays at 250.
        assertTrue("250 splits" in texts(list))
    }

    /** Opens [guid] as the list's row does and waits until its fields (or the load error) show. */
    private fun open(guid: String): TransactionDetailActivity {
        // The same intent the list's row builds, with "O" as the list's status.
        val intent = signedIn.detailIntent(guid, listOf("O"))
        val activity = Robolectric.buildActivity(TransactionDetailActivity::class.java, intent).setup().get()
        relayout(activity)
        // A "Retry" row also ends the wait, so a failed load fails the test's own assertions
        // instead of waiting on.
        awaitMain { texts(activity.binding.recyclerTransactionFieldsList).let { "Card transaction" in it || "Retry" in it } }
        return activity
    }

    private fun click(activity: TransactionDetailActivity, id: Int) {
        // A SwitchCompat is toggled, and any other view is clicked through its parent row. An id
        // missing from the bound rows throws at it!!.
        activity.binding.recyclerTransactionFieldsList.findViewById<View>(id).let { (it as? SwitchCompat)?.toggle() ?: (it!!.parent as View).performClick() }
        relayout(activity)
    }

    private fun relayout(activity: TransactionDetailActivity) {
        shadowOf(Looper.getMainLooper()).idle()
        // EXACTLY specs at 1080x5000 make the list tall enough to bind every row of these screens.
        activity.binding.recyclerTransactionFieldsList.apply { measure(exactly(1080), exactly(5000)); layout(0, 0, 1080, 5000) }
    }

    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    private fun rowWithText(activity: TransactionDetailActivity, text: String): View {
        val list = activity.binding.recyclerTransactionFieldsList
        // Only laid-out children are searched, and the first whose texts contain the text exactly
        // is returned.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) }
    }

    /**
     * Walks the tree depth first and keeps the non-blank text of TextViews that are shown. A view
     * under a hidden ancestor counts as not shown.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() && view.isShown }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
