/*
 * Robolectric tests that open the transaction detail screen from an intent built by the signed-in
 * backend helper, drive it through its views, dialogs and number keypad, and then check the
 * screen, the non-GET requests the backend received and the stored transaction. Each test calls
 * open(), which waits until the field list shows rows or a load error. Writes are measured by
 * changes(), which snapshots the backend's request log before an action and returns only the new
 * non-GET entries. Text checks rely on shown(), which collects only the texts a user could
 * actually see.
 */
package com.sylatix.smartdata.transactionDetail.view

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.listeners.fields.ActionResult
import app.listeners.fields.TransactionDetailResult
import app.transaction.detail.ui.TransactionDetailHeaderUiModel
import app.transactions.ui.SignedInBackend
import app.transactions.ui.awaitMain
import backend.BackendServer
import com.sylatix.smartdata.MastercardApplication
import com.sylatix.smartdata.R
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The detail screen opened as the list opens it, on the app's own graph, signed in against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class TransactionDetailActivityTest {
    /**
     * Used only to resolve string resources, so assertions match whatever the app's localized
     * error texts are.
     */
    private val app = ApplicationProvider.getApplicationContext<MastercardApplication>()
    /**
     * JUnit builds a new test instance for every test method, so each test gets its own
     * SignedInBackend and its own store settings; stop() releases it after each test.
     */
    private val signedIn = SignedInBackend(port = BackendServer.PORT)

    @After
    fun stop() = signedIn.stop()

    @Test
    fun opensFromTheListAndShowsTheHeaderAndFields() {
        // Set before opening so the screen shows the tax rate dropdown and the computed tax
        // breakdown.
        signedIn.store.setTaxRateCalculationAllowed(true)
        val activity = open("t-1002")
        val screen = shown(activity.binding.root)
        // The header in the transaction's currency, the status, the toolbar's save and the submit button's own label.
        for (text in listOf("Grand Harbour Hotel", "$389.00", "Open", "Save", "Submit", "Card transaction",
                "Client visit, Boston", "20% - Standard rate", "Tax $64.83, subtotal $324.17, total $389.00", "100 - Sales")) {
            assertTrue("$text in $screen", text in screen)
        }
        // Compares after dropping every character that is not a letter or digit, so the date
        // passes whatever separators its format uses.
        assertTrue(screen.toString(), screen.any { it.filter(Char::isLetterOrDigit) == "Nov282026" })
        // The dropdown's hint is checked directly because a hint is not among the texts that
        // shown() collects.
        assertEquals("Tax", activity.findViewById<app.dialog.date.FormFieldView>(R.id.tax_rate_dropdown_view)!!.hint)
        // Neither a submitted status nor a load error may appear on a freshly opened, loaded
        // expense.
        assertFalse(screen.toString(), "Submitted" in screen || "Retry" in screen)
    }

    @Test
    fun anApprovedExpenseShowsItsFieldsLockedWithoutSaveSubmitOrDelete() {
        val activity = open("t-1005")
        val screen = shown(activity.binding.root)
        for (text in listOf("Approved", "Metro Taxi", "Airport transfer", "200 - Engineering")) assertTrue("$text in $screen", text in screen)
        assertTrue(screen.toString(), listOf("Save", "Submit", "Delete expense").none { it in screen })
        // The approved expense still renders its values, but none of its inputs is visible for
        // editing.
        assertTrue(editTexts(activity.binding.recyclerTransactionFieldsList).none { it.isShown })
    }

    @Test
    fun aJustificationSavedFromTheToolbarSendsOnlyTheDescription() {
        val activity = open()
        // The first input in the field list is the justification; this test and others depend on
        // that order.
        editTexts(activity.binding.recyclerTransactionFieldsList).first().setText("Client lunch")
        val sent = changes { save(activity) }
        assertEquals(listOf("PATCH /services/transaction-service/protected/accounts/a-alice/transactions/t-1001"), sent)
        assertEquals("Client lunch", details("t-1001").transaction?.businessJustification?.description)
        assertEquals(ActionResult.SAVE_SUCCESS, result(activity).type)
    }

    @Test
    fun taxTypedOnTheKeypadAndARateFromTheTaxRateDialogAreSaved() {
        val typed = open()
        // Focusing the tax input must bring up the in-screen number keypad instead of the system
        // keyboard.
        editTexts(typed.findViewById<View>(R.id.tax_amount_field_view)!!).single().requestFocus()
        assertEquals(View.VISIBLE, typed.binding.numberKeypadView.visibility)
        // The keys 2, dot and 5 enter 2.5, which the stored tax must equal exactly (delta 0.0).
        for (key in listOf(R.id.button_2, R.id.button_dot, R.id.button_5)) typed.binding.numberKeypadView.findViewById<View>(key)!!.performClick()
        // The transaction has no tax yet, so the save creates one with a POST.
        assertTrue(changes { save(typed) }.single().startsWith("POST /services/tax-service/protected/transactions/t-1001/taxes"))
        assertEquals(2.5, details("t-1001").primaryTax!!.amount!!, 0.0)

        // With rates allowed the tax comes from a rate, picked in the tax rate dialog.
        signedIn.store.setTaxRateCalculationAllowed(true)
        val rated = open()
        editTexts(rated.findViewById<View>(R.id.tax_rate_dropdown_view)!!).single().performClick()
        tap(dialog(rated, "TAX_RATES_SELECTION_DIALOG"), "Reduced rate")
        assertTrue(shown(rated.binding.root).toString(), "5% - Reduced rate" in shown(rated.binding.root))
        // The earlier save already created a tax, so this save changes it with a PATCH on that
        // tax's own path.
        assertTrue(changes { save(rated) }.single().startsWith("PATCH /services/tax-service/protected/transactions/t-1001/taxes/"))
        assertEquals("tr-reduced", details("t-1001").primaryTax!!.taxRateGuid)
    }

    @Test
    fun aTaxAboveTheAmountBlocksTheSave() {
        val activity = open()
        editTexts(activity.findViewById<View>(R.id.tax_amount_field_view)!!).single().requestFocus()
        // Keys 2 and 0 enter 20, which this test expects to exceed the transaction's amount.
        for (key in listOf(R.id.button_2, R.id.button_0)) activity.binding.numberKeypadView.findViewById<View>(key)!!.performClick()
        // Unlike save(), this does not wait for the screen to finish, because a blocked save never
        // finishes it.
        val sent = changes {
            activity.binding.transactionDetailToolbar.saveTransactionButton.performClick()
            ShadowLooper.idleMainLooper()
        }
        assertEquals(listOf<String>(), sent)
        assertFalse(activity.isFinishing)
        val error = app.getString(R.string.tax_greater_than_amount_error)
        // The error text must appear exactly twice on screen, not merely once.
        assertTrue(shown(activity.binding.root).toString(), shown(activity.binding.root).count { error in it } == 2)
    }

    @Test
    fun aSaveTheStandInRefusesIsReportedAndTheScreenStays() {
        val activity = open("t-1007")
        // Deleted on the backend after the screen has loaded, so the later save targets a missing
        // transaction.
        runBlocking { signedIn.api.deleteTransaction("a-alice", "t-1007") }
        editTexts(activity.binding.recyclerTransactionFieldsList).first().setText("Parking at the client")
        activity.binding.transactionDetailToolbar.saveTransactionButton.performClick()
        // Waits until the failure dialog is actually showing before reading its texts.
        awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true }
        val failure = shown(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(failure.toString(), app.getString(R.string.save_error_generic_body) in failure)
        assertFalse(activity.isFinishing)
        // The save can be tried again: the button is back in place of its spinner.
        val save = activity.binding.transactionDetailToolbar.saveTransactionButton
        assertTrue(save.isShown && save.isEnabled)
    }

    @Test
    fun aReceiptThatCouldNotBeLoadedStillShowsItsErrorAfterASave() {
        // A receipt whose file has no content yet: its lookup fails for good.
        signedIn.client.newCall(Request.Builder().url("${signedIn.base}/services/receipt-service/protected/accounts/a-alice/transactions/t-1007/receipts")
            .post("{}".toRequestBody("application/json".toMediaType())).build()).execute().close()
        val activity = open("t-1007")
        val error = TransactionDetailHeaderUiModel.ReceiptPlaceholderType.NONRETRYABLE_RECEIPT_ERROR
        // Waits for the asynchronous receipt lookup to settle on the non-retryable error before
        // saving.
        awaitMain { activity.viewModel.headerLiveData.value?.receiptPlaceholderType == error }
        editTexts(activity.binding.recyclerTransactionFieldsList).first().setText("Parking at the client")
        save(activity)
        // The save must not reset the receipt placeholder to another state.
        assertEquals(error, activity.viewModel.headerLiveData.value!!.receiptPlaceholderType)
    }

    @Test
    fun aCostCentreFromTheValuesPickerAndADateFromTheDatePickerAreSaved() {
        val activity = open()
        // The label includes the leading asterisk that marks a required field, exactly as it is
        // rendered.
        field(activity, "* Cost centre").performClick()
        tap(dialog(activity, "DROPDOWN_SELECTION_DIALOG"), "Finance")
        // Trip date is inside the optional section, so that section must be expanded before the
        // field can be found.
        tap(activity.binding.root, "Optional details")
        field(activity, "Trip date").performClick()
        // Lets the date dialog fragment attach before it is looked up by its tag.
        ShadowLooper.idleMainLooper()
        val picker = activity.supportFragmentManager.findFragmentByTag("DATE_DIALOG") as DatePickerDialog
        // The month argument is zero-based, so 10 means the eleventh month, which the saved value
        // shows as 11.
        picker.onDayOfMonthSelected(2026, 10, 20)
        tap(picker.dialog!!.window!!.decorView, "OK")
        ShadowLooper.idleMainLooper()
        assertTrue(changes { save(activity) }.single().startsWith("PUT /services/transaction-allocation-service/"))
        // Picked options are compared by their value GUID; typed values such as the date fall back
        // to their raw text.
        val saved = details("t-1001").allocations!!.associate { it.fieldGuid to (it.valueGuid ?: it.value) }
        assertEquals("v-cc-300", saved["f-cost-centre"])
        assertEquals("11/20/2026", saved["f-trip-date"])
    }

    @Test
    fun submitShowsTheMissingFieldsThenSavesAndSubmits() {
        signedIn.store.setExpenseDescriptionRequired(true)
        val activity = open()
        // With required fields empty, submit must send nothing and only show the errors.
        assertEquals(listOf<String>(), changes { activity.binding.submitButton.binding.root.performClick(); ShadowLooper.idleMainLooper() })
        val screen = shown(activity.binding.root)
        // Inline under each field and in the summary above them.
        assertTrue(screen.toString(), "These errors must be fixed before you submit" in screen)
        assertTrue(screen.toString(), screen.count { "A business justification is required" in it } == 2)
        assertTrue(screen.toString(), screen.count { "Cost centre is required" in it } == 2)

        editTexts(activity.binding.recyclerTransactionFieldsList).first().setText("Team coffee")
        field(activity, "* Cost centre").performClick()
        tap(dialog(activity, "DROPDOWN_SELECTION_DIALOG"), "Sales")
        val sent = changes {
            activity.binding.submitButton.binding.root.performClick()
            awaitMain { activity.isFinishing }
        }
        // The edits are saved first, then the approval is created.
        assertEquals(sent.toString(), "POST /services/transaction-approval-service/protected/transaction-approvals", sent.last())
        assertTrue(sent.toString(), sent.any { it.startsWith("PATCH /services/transaction-service/") } &&
            sent.any { it.startsWith("PUT /services/transaction-allocation-service/") })
        // The list's alert shows the name the result carries.
        assertEquals(TransactionDetailResult(ActionResult.SUBMIT_SUCCESS, "Coffee Corner"), result(activity))
        val submitted = details("t-1001")
        assertEquals("S", submitted.transaction?.status)
        assertEquals("Team coffee", submitted.transaction?.businessJustification?.description)
    }

    @Test
    fun aRejectedExpenseShowsItsNoteAndIsResubmittedByPatchingItsApproval() {
        // This transaction is the rejected one; its reviewer note is read from its own view.
        val activity = open("t-1003")
        assertTrue(shown(activity.binding.root).toString(), "Please attach the boarding pass." in shown(activity.binding.rejectionNote))
        field(activity, "* Cost centre").performClick()
        tap(dialog(activity, "DROPDOWN_SELECTION_DIALOG"), "Engineering")
        val sent = changes {
            activity.binding.submitButton.binding.root.performClick()
            awaitMain { activity.isFinishing }
        }
        // A rejected expense already has an approval, so the resubmit patches that approval rather
        // than creating a new one.
        assertEquals("PATCH /services/transaction-approval-service/protected/transaction-approvals/t-1003", sent.last())
        assertEquals(ActionResult.SUBMIT_SUCCESS, result(activity).type)
        assertEquals("S", details("t-1003").transaction?.status)
    }

    @Test
    fun backWithUnsavedChangesAsksBeforeDiscardingThem() {
        val activity = open()
        editTexts(activity.binding.recyclerTransactionFieldsList).first().setText("Never mind")
        val sent = changes {
            // Back must first open a confirmation instead of closing the screen; the positive
            // button discards the edits.
            activity.onBackPressed()
            assertFalse(activity.isFinishing)
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            ShadowLooper.idleMainLooper()
            assertTrue(activity.isFinishing)
        }
        assertEquals(listOf<String>(), sent)
        // orEmpty treats a null description the same as an empty one.
        assertEquals("", details("t-1001").transaction?.businessJustification?.description.orEmpty())
    }

    @Test
    fun deleteAsksThenDeletesAndAFailedDeleteIsReported() {
        // Two screens are opened on the same transaction so the second one can attempt a delete
        // after the first has removed it.
        val first = open("t-1007")
        val second = open("t-1007")
        tap(first.binding.deleteButton.motionRoot, "Delete expense")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain {
            // Advances the main looper clock by two seconds on each poll, so delayed main-thread
            // work runs before finishing is checked.
            ShadowLooper.idleMainLooper(2L, java.util.concurrent.TimeUnit.SECONDS)
            first.isFinishing
        }
        assertEquals(TransactionDetailResult(ActionResult.DELETE_SUCCESS, "City parking garage"), result(first))
        // Fetching the deleted transaction must now fail.
        assertTrue(runCatching { details("t-1007") }.isFailure)

        // The other screen still shows it: its delete fails at the stand-in and says so, and the screen stays.
        tap(second.binding.deleteButton.motionRoot, "Delete expense")
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits for a dialog other than the confirmation, which is the error dialog.
        awaitMain { ShadowDialog.getLatestDialog().let { it !== confirm && it.isShowing } }
        val failure = shown(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(failure.toString(), app.getString(R.string.error_unrecoverable) in failure)
        // Runs any delayed work for three more seconds so that a late finish would be caught.
        ShadowLooper.idleMainLooper(3L, java.util.concurrent.TimeUnit.SECONDS)
        assertFalse(second.isFinishing)
    }

    @Test
    fun aFailedLoadShowsItsErrorWithRetry() {
        // The delete runs after the intent is built but before the activity is created, so the
        // very first load fails.
        val activity = open("t-1007") { runBlocking { signedIn.api.deleteTransaction("a-alice", "t-1007") } }
        val rows = shown(activity.binding.recyclerTransactionFieldsList)
        assertTrue(rows.toString(), "Retry" in rows)
        // Retry asks the stand-in again, and the error (not the skeleton) shows again.
        val before = signedIn.backend.requests.size
        tap(activity.binding.recyclerTransactionFieldsList, "Retry")
        awaitMain {
            // Passes only when a new GET for the expense was made and the Retry error has been
            // rendered again.
            signedIn.backend.requests.drop(before).any { it.startsWith("GET /services/expense-management/expense") } &&
                "Retry" in shown(activity.binding.recyclerTransactionFieldsList)
        }
    }

    @Test
    fun aForeignCurrencyTransactionShowsItsConversion() {
        val activity = open("t-1009")
        activity.binding.expandedTransactionDetailHeader.currencyInfoButton.performClick()
        // The first shown text is dropped; the rest are compared in order as label and value
        // pairs.
        val info = shown(dialog(activity, "CURRENCY_CONVERSION_INFO_DIALOG"))
        // The original amount and currency, and the posted currency with its rate and date.
        assertEquals(listOf("Posted currency", "USD", "Original amount", "€45.00", "Original currency", "EUR",
            "Conversion rate", "1.086", "Conversion date", "Nov 26, 2026"), info.drop(1))
    }

    /**
     * Blocking read of the stored transaction through the API; the delete test relies on this call
     * failing once the transaction is gone.
     */
    private fun details(guid: String) = runBlocking { signedIn.api.getTransactionDetails("a-alice", guid) }

    /**
     * Used only where the save should succeed: it clicks save and waits until the screen finishes.
     */
    private fun save(activity: TransactionDetailActivity) {
        activity.binding.transactionDetailToolbar.saveTransactionButton.performClick()
        awaitMain { activity.isFinishing }
    }

    /** The requests other than GETs that reach the stand-in while [action] runs. */
    private fun changes(action: () -> Unit): List<String> {
        // For example, with 5 logged requests before the action and a GET plus a PATCH added
        // during it, only the PATCH line is returned.
        val before = signedIn.backend.requests.size
        action()
        return signedIn.backend.requests.drop(before).filter { !it.startsWith("GET ") }
    }

    /**
     * Reads the parcelable result that the screen sets on its result intent under this key.
     */
    private fun result(activity: TransactionDetailActivity) =
        shadowOf(activity).resultIntent.getParcelableExtra<TransactionDetailResult>("transaction_detail_result")!!

    /** Opens the transaction as the list's row does and waits until its fields (or the load error) show. */
    private fun open(guid: String = "t-1001", beforeOpening: () -> Unit = {}): TransactionDetailActivity {
        // Tax editing is switched on for every opened screen, so each test starts with an editable
        // tax field.
        signedIn.store.setTaxEditingAllowed(true)
        // The three status codes are passed exactly as the list passes them.
        val intent = signedIn.detailIntent(guid, listOf("O", "R", "A"))
        beforeOpening()
        val activity = Robolectric.buildActivity(TransactionDetailActivity::class.java, intent).setup().get()
        // "Card transaction" and "Out of pocket" appear on loaded rows and "Retry" on a failed
        // load, so either outcome ends the wait.
        awaitMain { shown(activity.binding.recyclerTransactionFieldsList).let { "Card transaction" in it || "Out of pocket" in it || "Retry" in it } }
        return activity
    }

    /** The root view of the dialog fragment the screen shows under [tag]. */
    private fun dialog(activity: TransactionDetailActivity, tag: String): View {
        // Lets a pending fragment transaction commit so the dialog can be found by its tag.
        ShadowLooper.idleMainLooper()
        val root = (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!.window!!.decorView
        // Waits for more than two shown texts, so that the dialog's content has rendered and not
        // only its frame.
        awaitMain { shown(root).size > 2 }
        return root
    }

    /** The input of the form field whose label is [label]. */
    private fun field(activity: TransactionDetailActivity, label: String): EditText =
        editTexts(activity.binding.root).first { it.hint?.toString() == label || (it.parent?.parent as? com.google.android.material.textfield.TextInputLayout)?.hint?.toString() == label }

    /** Clicks the view whose text holds [text], or the nearest of its parents that takes clicks. */
    private fun tap(root: View, text: String) {
        // Takes the first visible TextView in pre-order that contains the text; throws if there is
        // none.
        var view: View? = views(root).first { it is TextView && it.isShown && text in it.text.toString() }
        // Walks up the parents until one has a click listener; if none has, the !! below throws.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        // Runs the work the click posted, so the next step sees its effects.
        ShadowLooper.idleMainLooper()
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun editTexts(view: View): List<EditText> = views(view).filterIsInstance<EditText>()

    /** The texts a user sees: shown, not faded out and not in a collapsed (zero-height) part. */
    private fun shown(view: View): List<String> = when {
        // The isLaidOut check keeps views that have not yet been measured, since their height is
        // also zero before layout.
        !view.isShown || view.alpha < 0.01f || (view is ViewGroup && view.height == 0 && view.isLaidOut) -> emptyList()
        // Blank texts are dropped, so empty labels never count toward assertions or sizes.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else -> emptyList()
    }
}
