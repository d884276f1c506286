/*
 * Opens the bulk-edit screen from a selection on the transactions list, types one business
 * justification, submits it, and reads each transaction back from the signed-in backend to see
 * what was saved. The helpers chain together: type waits for the rows to bind, finds the only
 * EditText by walking the view tree, and sets its text. justification then queries the backend
 * directly. One test follows the full success path through the result intent back to the list. The
 * other follows a partial failure through the error dialog and the discard dialog.
 */
package com.sylatix.smartdata.bulkEdit.view

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.bulkedit.view.BulkEditSuccessMessage
import app.transactions.ui.ListScreen
import app.transactions.ui.SignedInBackend
import app.transactions.ui.awaitMain
import backend.BackendServer
import com.sylatix.smartdata.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Bulk edit started from the list's selection (its intent, request 60), on the app's graph, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class BulkEditActivityTest {
    /**
     * A new backend is made for each test, since JUnit builds a fresh instance per test method,
     * and stop releases it after every test.
     */
    private val signedIn = SignedInBackend(port = BackendServer.PORT)

    @After
    fun stop() = signedIn.stop()

    @Test
    fun oneJustificationForThreeChangesAllThreeAndTheListShowsTheResult() {
        val list = ListScreen(signedIn)
        val activity = list.startBulkAction(R.id.bulk_edit_button, BulkEditActivity::class.java, "Coffee Corner", "City parking garage", "Bistro du Parc")
        assertEquals("Edit 3 expenses", activity.binding.collapsingToolbar.title.toString())
        assertEquals("Update", activity.binding.submitButton.binding.label.text.toString())
        type(activity, "Team offsite")
        // The TextInputLayout sits two levels above its EditText, so its hint is read through
        // parent.parent. endsWith allows text ahead of the label.
        val field = editTexts(activity.binding.recyclerView).single().parent.parent as com.google.android.material.textfield.TextInputLayout
        assertTrue(field.hint.toString().endsWith("Business justification"))
        activity.binding.submitButton.binding.root.performClick()
        // The button animates to "Updated", then the screen finishes once the transition has played out.
        awaitMain { activity.binding.submitButton.binding.layout.targetPosition == 1f }
        // Two seconds of main-looper time let the delayed finish run; without it, isFinishing
        // would still be false.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertTrue(activity.isFinishing)

        // The values are read back from the backend, not from the screen, so this checks what was
        // saved for each picked transaction.
        for (guid in listOf("t-1001", "t-1007", "t-1009")) assertEquals("Team offsite", justification(guid))
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // The success message travels under the bulk_edit_result extra; list.returns hands it back
        // to the list screen, whose texts must show both strings.
        val message = result.resultIntent.getParcelableExtra<BulkEditSuccessMessage>("bulk_edit_result")!!
        assertEquals("Updated" to "3 expenses updated", message.title to message.body)
        assertTrue(list.returns(activity).containsAll(listOf("Updated", "3 expenses updated")))
    }

    @Test
    fun aTransactionTheServerRefusesGivesTheErrorDialogAndBackAsksToDiscard() {
        val list = ListScreen(signedIn)
        // Meanwhile Grand Harbour Hotel is submitted elsewhere, so the stand-in refuses to change it.
        signedIn.submitElsewhere("t-1002")
        val activity = list.startBulkAction(R.id.bulk_edit_button, BulkEditActivity::class.java, "Grand Harbour Hotel", "Bookstore refund")
        type(activity, "Team offsite")
        activity.binding.submitButton.binding.root.performClick()
        // This waits for any dialog to show, which makes the error dialog the latest one
        // afterwards.
        awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true }

        val error = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Something went wrong. Please try again.", error.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertFalse(activity.isFinishing)
        // The outcome is partial: t-1011 took the new text while the refused t-1002 kept its
        // earlier one, so one refusal does not undo the rest.
        assertEquals("Team offsite" to "Client visit, Boston", justification("t-1011") to justification("t-1002"))
        error.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(error.isShowing)

        // With typed text still present, back asks before discarding instead of finishing at once.
        activity.onBackPressed()
        val discard = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(discard.isShowing)
        assertEquals("The business justification you typed will be lost.", discard.findViewById<TextView>(android.R.id.message)!!.text.toString())
        discard.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        // Discarding finishes without setting a result, so the list receives no success message.
        assertNull(shadowOf(activity).resultIntent)
    }

    private fun type(activity: BulkEditActivity, text: String) {
        // Rows bind asynchronously; searching before the first child exists would find no
        // EditText, and single would throw.
        awaitMain { activity.binding.recyclerView.childCount > 0 }
        editTexts(activity.binding.recyclerView).single().setText(text)
    }

    /**
     * This asks the backend API for account a-alice; a missing transaction or justification gives
     * null.
     */
    private fun justification(guid: String) =
        runBlocking { signedIn.api.getTransactionDetails("a-alice", guid) }.transaction?.businessJustification?.description

    /**
     * A depth-first walk that collects every EditText under view, in child order; a leaf of any
     * other kind adds nothing.
     */
    private fun editTexts(view: View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { editTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
