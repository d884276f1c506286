/*
 * Robolectric tests for the screen that creates an out-of-pocket expense, driven through real
 * touches on its form, number keypad and date picker, against a signed-in local backend on
 * BackendServer.PORT. Each test calls open, which writes the environment, user id and posted
 * currency code into the backend's store. open then connects the device unless told not to, copies
 * the sign-in cookies into the app's session and builds the activity. The helpers idle the main
 * looper after every input so LiveData and view updates settle before the assertions. created
 * reads back what the backend holds, proving what was or was not saved, and the After hook stops
 * the backend after every test.
 */
package com.sylatix.smartdata.fensaRix

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.bulkedit2.Transaction
import app.environment.Environment
import app.transactions.ui.SignedInBackend
import app.transactions.ui.awaitMain
import backend.BackendServer
import com.adobe.marketing.mobile.MobileCore
import com.sylatix.smartdata.MastercardApplication
import com.sylatix.smartdata.R
import com.sylatix.smartdata.auth.AuthActivity
import com.sylatix.smartdata.fensaRix.view.FensaRixActivity
import com.sylatix.smartdata.transactionDetail.view.TransactionDetailActivity
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.math.BigDecimal
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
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
import org.threeten.bp.LocalDate

/** The new-expense screen started as the list's floating button starts it, signed in against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class FensaRixActivityTest {
    /**
     * Typed as the app's Application so the tests can reach its dependency graph through
     * daggerApp.
     */
    private val app = ApplicationProvider.getApplicationContext<MastercardApplication>()
    /**
     * A signed-in backend at BackendServer.PORT, stopped after each test; its store, cookies, base
     * URL and api serve both the screen and the checks.
     */
    private val signedIn = SignedInBackend(port = BackendServer.PORT)
    /**
     * Set again by every open call, so a test that opens twice works on the second screen
     * afterwards.
     */
    private lateinit var activity: FensaRixActivity

    @After
    fun stop() = signedIn.stop()

    @Test
    fun anExpenseTypedOnTheFormIsSavedAtTheStandInAndItsDetailOpens() {
        open()
        type("Corner Cafe")
        keys("12.50")
        val prefix = activity.binding.priroVexForm.binding.amountField.textInputLayout
        // The sign key makes the amount negative and the amount prefix shows "- "; a second press
        // restores it, so the amount saved below is a positive 12.50.
        key(R.id.button_sign)
        assertTrue(prefix.prefixText.toString(), prefix.prefixText!!.startsWith("- "))
        assertTrue(activity.viewModel.priroVexModel.value!!.amount.isNegative)
        key(R.id.button_sign)
        assertFalse(prefix.prefixText.toString(), prefix.prefixText!!.startsWith("-"))
        // A fixed day before today, so the saved transaction date can be compared with a known
        // value.
        val yesterday = LocalDate.now().minusDays(1)
        pickDate(yesterday)

        tap(activity.binding.createButton)
        // Saving: the button shows its spinner and takes no second press.
        assertFalse(activity.binding.createButton.isEnabled)
        // This second tap must be ignored; the single saved expense asserted below shows that no
        // duplicate was created.
        tap(activity.binding.createButton)
        // Waits until the view model publishes the expense to open, which happens only after the
        // save has returned.
        awaitMain { activity.viewModel.openExpense.value != null }
        val saved = created()
        assertEquals(1, saved.size)
        // compareTo rather than equals, because BigDecimal equals also compares scale, and 12.5
        // would not equal 12.50.
        assertEquals(0, BigDecimal("12.50").compareTo(saved[0].amount))
        assertEquals(yesterday, saved[0].transactionDate)
        // The currency comes from the posted currency code that open writes to the store, not from
        // the form.
        assertEquals("840", saved[0].currencyCode)
        // Keeps the action entry of each recorded event's trackaction map, or null for events
        // without one, so the create event can be found by name.
        val tracked = MobileCore.d().b.events.map { (it.i.values["trackaction"] as? Map<*, *>)?.get("action") }
        assertTrue(tracked.toString(), "Create Expense" in tracked)

        // After the button's transition, the new expense's detail opens with its request handed on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // Read after the looper has advanced three seconds, so the delayed start has already
        // happened.
        val detail = shadowOf(activity).nextStartedActivity
        assertTrue(activity.isFinishing)
        // Masking with the flag checks that it is set whatever other flags the intent carries;
        // with it, the detail screen's result goes to this screen's caller.
        assertEquals(Intent.FLAG_ACTIVITY_FORWARD_RESULT, detail.flags and Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        assertEquals(saved[0].transactionGuid, detail.getStringExtra("args_transaction_id"))
        // The whole transaction travels as a parcelable extra beside its guid, and its name must
        // be the merchant that was typed.
        val handedOn = detail.getParcelableExtra<Transaction>("args_transaction_from_new_out_of_pocket")!!
        assertEquals("Corner Cafe", handedOn.name)
        val screen = Robolectric.buildActivity(TransactionDetailActivity::class.java, detail).setup().get()
        // Its fields load from the stand-in through the link the save returned.
        awaitMain { texts(screen.binding.recyclerTransactionFieldsList).let { "Out of pocket" in it || "Retry" in it } }
        assertTrue(texts(screen.binding.root).toString(), "Corner Cafe" in texts(screen.binding.root) && "Out of pocket" in texts(screen.binding.root))
    }

    @Test
    fun anEmptyMerchantOrAZeroAmountKeepsCreateDisabled() {
        open()
        // A zero amount with a merchant must leave Create disabled, and the tap that follows must
        // send nothing.
        keys("0")
        type("Corner Cafe")
        assertFalse(activity.binding.createButton.isEnabled)
        tap(activity.binding.createButton)
        // Next comes a non-zero amount with the merchant cleared back to empty, which must also
        // keep Create disabled.
        keys("5")
        type("")
        tap(activity.binding.createButton)
        assertFalse(activity.binding.createButton.isEnabled)
        // Two seconds of idle give any queued save time to reach the backend before created is
        // read, and no dialog may have appeared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(created().isEmpty())
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun serverErrorsShowTheirDialogsAndTheFormStaysForAnotherTry() {
        // Not connected, so the first create fails before it reaches the server.
        open(online = false)
        // A merchant of blanks passes the form's check; the server refuses it.
        type("   ")
        keys("7")
        tap(activity.binding.createButton)
        assertEquals(app.getString(R.string.unable_to_connect), dialogTitle())
        // Connected before the positive button retries, so the retry actually reaches the server.
        start.Device.connect(app)
        press(DialogInterface.BUTTON_POSITIVE)
        // The server rejects the blank merchant, and the generic error dialog replaces the
        // connection one.
        awaitMain { dialogTitle() == app.getString(R.string.error) }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.an_unexpected_condition_occurred),
            dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        press(DialogInterface.BUTTON_POSITIVE)

        // type replaces the whole field, so the merchant becomes exactly Corner Cafe and Create is
        // enabled again.
        type("Corner Cafe")
        assertTrue(activity.binding.createButton.isEnabled)
        tap(activity.binding.createButton)
        awaitMain { activity.viewModel.openExpense.value != null }
        // Only the second attempt was saved; the refused one left nothing on the server.
        assertEquals(listOf("Corner Cafe"), created().map { it.name })
    }

    @Test
    fun backWithAFilledFormAsksToDiscardAndAnEmptyFormJustCloses() {
        open()
        // An untouched form closes from the toolbar without any dialog.
        activity.binding.toolbar.closeButton.performClick()
        assertTrue(activity.isFinishing)

        // A second open builds a fresh screen, and the earlier finishing one is no longer used.
        open()
        type("Corner Cafe")
        activity.onBackPressed()
        assertEquals(app.getString(R.string.discard_expense_title), dialogTitle())
        // The negative button keeps the form: no dialog remains, the screen stays and the view
        // model still holds the merchant.
        press(DialogInterface.BUTTON_NEGATIVE)
        assertNull(dialogTitle())
        assertFalse(activity.isFinishing)
        assertEquals("Corner Cafe", activity.viewModel.priroVexModel.value!!.merchant)
        activity.onBackPressed()
        // The positive button discards the form: the screen finishes and nothing reaches the
        // server.
        press(DialogInterface.BUTTON_POSITIVE)
        assertTrue(activity.isFinishing)
        assertTrue(created().isEmpty())
    }

    @Test
    fun fifteenIdleMinutesOnTheFormEndTheSessionWithoutSavingIt() {
        // The sign-in switches the inactivity timer on.
        (app.daggerApp as app.di.AppComponent).feedbackStore.get().setLoading(true)
        open()
        type("Corner Cafe")
        keys("9")
        // Advances the main looper clock by fifteen minutes with no input, past the inactivity
        // limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15))
        // The sign-in screen is started from the application, so the application's shadow is
        // watched rather than the activity's.
        awaitMain { shadowOf(app).peekNextStartedActivity() != null }
        val signIn = shadowOf(app).nextStartedActivity
        assertEquals(AuthActivity::class.java.name, signIn.component!!.className)
        // The extra asks the sign-in screen to report the ended session; the store must be logged
        // out and the filled form left unsaved.
        assertTrue(signIn.getBooleanExtra("show_session_ended_alert", false))
        assertFalse(signedIn.store.isLoggedIn)
        assertTrue(created().isEmpty())
    }

    /** Opens the screen as the list's button does (OpenPriroVexClickListener), with the store as alice's sign-in leaves it. */
    private fun open(online: Boolean = true) {
        // Written before the activity is built because the screen reads these values at setup; the
        // currency code is the one the saved expense must carry.
        signedIn.store.apply {
            setApiEnvironment(Environment.MOCK)
            setUserId("alice")
            setPostedCurrencyCode("840")
        }
        // Skipped for the offline test, whose first save must fail to connect.
        if (online) start.Device.connect(app)
        val session = (app.daggerApp as app.di.AppComponent).session.get()
        // The cookie header is split on "; " and each pair is added to the session for the
        // backend's base URL, so the screen's requests go out signed in. A pair that fails to
        // parse throws.
        signedIn.cookies.split("; ").forEach { session.addCookie(Cookie.parse(signedIn.base.toHttpUrl(), it)!!) }
        activity = Robolectric.buildActivity(FensaRixActivity::class.java, Intent(app, FensaRixActivity::class.java))
            .setup().visible().get()
    }

    /** Taps the merchant field and types (replacing) its text. */
    private fun type(text: String) {
        val field = activity.binding.priroVexForm.binding.merchantNameInput.inputEditText
        tap(field)
        // Replacing the whole Editable rather than appending makes type("") clear the field and a
        // later type overwrite an earlier one.
        field.text!!.replace(0, field.text!!.length, text)
        // Idle lets the text watchers push the new merchant to the view model before the next
        // check.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the amount field and presses the keys on the app's keypad. */
    private fun keys(keys: String) {
        tap(activity.binding.priroVexForm.binding.amountField.inputEditText)
        // The keypad shows only once the amount field takes the tap, and its keys enter the
        // amount.
        assertEquals(View.VISIBLE, activity.binding.numberKeypadView.visibility)
        // Each character maps to a keypad button id. "." maps to button_dot, and a digit such as 5
        // maps to the R.id field button_5 found by reflection; any other character throws because
        // no such field exists.
        for (c in keys) key(if (c == '.') R.id.button_dot else R.id::class.java.getField("button_$c").getInt(null))
    }

    private fun key(id: Int) {
        activity.binding.numberKeypadView.findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the date field and picks the day in the date picker. */
    private fun pickDate(date: LocalDate) {
        activity.binding.priroVexForm.binding.dateField.inputEditText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = activity.supportFragmentManager.findFragmentByTag("DATE_DIALOG") as DatePickerDialog
        // The picker counts months from zero, so monthValue is lowered by one: a March day is
        // passed as month 2.
        picker.onDayOfMonthSelected(date.year, date.monthValue - 1, date.dayOfMonth)
        // The OK button confirms the choice, which writes the date back into the form.
        picker.requireView().findViewById<View>(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Unlike performClick, the tap runs focus handling and touch listeners.
     */
    private fun tap(view: View) {
        // A down event at (1, 1) followed by an up event 50 ms later is delivered like a finger
        // tap.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Presses a button of the dialog on screen. */
    private fun press(button: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun dialogTitle(): String? {
        shadowOf(Looper.getMainLooper()).idle()
        // Returns null when no dialog was ever shown or the latest one is dismissed, which is how
        // the tests check that a dialog closed.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog? ?: return null
        return if (dialog.isShowing) dialog.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString() else null
    }

    /** The out-of-pocket expenses alice has at the stand-in that the seed data does not hold. */
    private fun created() = runBlocking {
        // Fetches up to 100 type-O transactions of the signed-in account from the first page. It
        // keeps those whose guid does not start with "t-", the prefix of the seeded ones, and a
        // transaction without a guid throws.
        signedIn.api.getTransactionsList("${signedIn.base}/services/transaction-service/protected/accounts/a-alice/transactions",
            listOf("O"), null, null, 0, 100, null)
    }.body()!!.filter { it.type == "O" && !it.transactionGuid!!.startsWith("t-") }

    /**
     * Walks the view tree depth first and collects the text of every TextView, buttons and edit
     * texts included since they extend TextView; other leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
