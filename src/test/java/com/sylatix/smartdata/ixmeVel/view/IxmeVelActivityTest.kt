package com.sylatix.smartdata.ixmeVel.view

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.bulkedit2.Transaction
import app.bulkedit2.TransactionStatus
import app.transactions.ui.SignedInBackend
import app.transactions.ui.awaitMain
import backend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Issue 10: the bulk submit screen started with the list's selection, on the app's own graph, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class IxmeVelActivityTest {
    private val signedIn = SignedInBackend(port = BackendServer.PORT)

    @After
    fun stop() = signedIn.stop()

    @Test
    fun submitsTheSelectionAndFinishesOnlyWhenNothingFailed() {
        val submitted = open(inbox("t-1002", "t-1003", "t-1006"))
        assertEquals("Submitting your expenses…", submitted.findViewById<android.widget.TextView>(com.sylatix.smartdata.R.id.loading_indicator_text)!!.text.toString())
        awaitMain { submitted.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(submitted).resultCode)
        for (guid in listOf("t-1002", "t-1003", "t-1006")) assertEquals("S", signedIn.status(guid))

        // t-1002 is submitted now: the stand-in reports it as not retryable, so the screen stays.
        val failed = open(inbox("t-1008") + signedIn.load(TransactionStatus.SUBMITTED).filter { it.transactionId == "t-1002" })
        awaitMain { signedIn.status("t-1008") == "S" }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertFalse(failed.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(failed).resultCode)
        failed.onBackPressed()
        assertTrue(failed.isFinishing)
    }

    private fun inbox(vararg ids: String): List<Transaction> =
        signedIn.load(TransactionStatus.INBOX).filter { it.transactionId in ids }

    /** Starts the screen with the intent the list's submit action builds (request 61). */
    private fun open(selected: List<Transaction>): IxmeVelActivity {
        signedIn.signInApp()
        val intent = Intent(ApplicationProvider.getApplicationContext(), IxmeVelActivity::class.java)
            .putParcelableArrayListExtra("args_transactions", ArrayList(selected))
        return Robolectric.buildActivity(IxmeVelActivity::class.java, intent).setup().visible().get()
    }
}
