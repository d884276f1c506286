package com.sylatix.smartdata.bulkEdit.view

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.bulkedit.view.BulkEditSuccessMessage
import app.bulkedit2.Transaction
import app.bulkedit2.TransactionStatus
import app.transactions.ui.SignedInBackend
import app.transactions.ui.awaitMain
import backend.BackendServer
import kotlinx.coroutines.runBlocking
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

/** Issue 10: the bulk edit screen started with the list's selection, on the app's own graph, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class BulkEditActivityTest {
    private val signedIn = SignedInBackend(port = BackendServer.PORT)

    @After
    fun stop() = signedIn.stop()

    @Test
    fun oneJustificationForThreeChangesAllThreeAndReturnsTheResult() {
        val activity = open(inbox("t-1001", "t-1007", "t-1009"))
        assertEquals("Edit 3 expenses", activity.binding.collapsingToolbar.title.toString())
        assertEquals("Update", activity.binding.submitButton.binding.label.text.toString())
        type(activity, "Team offsite")
        activity.binding.submitButton.binding.root.performClick()
        // The button animates to "Updated", then the screen finishes once the transition has played out.
        awaitMain { activity.binding.submitButton.binding.layout.targetPosition == 1f }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertTrue(activity.isFinishing)
        for (guid in listOf("t-1001", "t-1007", "t-1009")) assertEquals("Team offsite", justification(guid))
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        val message = result.resultIntent.getParcelableExtra<BulkEditSuccessMessage>("bulk_edit_result")!!
        assertEquals("Updated" to "3 expenses updated", message.title to message.body)
    }

    @Test
    fun aTransactionTheServerRefusesGivesTheErrorDialogAndBackAsksToDiscard() {
        // t-1004 is submitted already, so the stand-in reports it as failed.
        val activity = open(inbox("t-1001") + signedIn.load(TransactionStatus.SUBMITTED).filter { it.transactionId == "t-1004" })
        type(activity, "Team offsite")
        activity.binding.submitButton.binding.root.performClick()
        awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true }

        val error = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Something went wrong. Please try again.", error.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertFalse(activity.isFinishing)
        assertEquals("Printer paper", justification("t-1004"))
        error.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(error.isShowing)

        activity.onBackPressed()
        val discard = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(discard.isShowing)
        assertEquals("The business justification you typed will be lost.", discard.findViewById<TextView>(android.R.id.message)!!.text.toString())
        discard.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertNull(shadowOf(activity).resultIntent)
    }

    private fun inbox(vararg ids: String): List<Transaction> =
        signedIn.load(TransactionStatus.INBOX).filter { it.transactionId in ids }

    /** Starts the screen with the intent the list's bulk edit action builds (request 60). */
    private fun open(selected: List<Transaction>): BulkEditActivity {
        signedIn.signInApp()
        val intent = Intent(ApplicationProvider.getApplicationContext(), BulkEditActivity::class.java)
            .putParcelableArrayListExtra("args_transaction_ids", ArrayList(selected))
        return Robolectric.buildActivity(BulkEditActivity::class.java, intent).setup().visible().get()
    }

    private fun type(activity: BulkEditActivity, text: String) {
        awaitMain { activity.binding.recyclerView.childCount > 0 }
        editTexts(activity.binding.recyclerView).single().setText(text)
    }

    private fun justification(guid: String) =
        runBlocking { signedIn.api.getTransactionDetails("a-alice", guid) }.transaction?.businessJustification?.description

    private fun editTexts(view: View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { editTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
