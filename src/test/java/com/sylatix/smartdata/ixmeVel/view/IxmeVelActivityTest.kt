/*
 * Robolectric test for the bulk-submit screen, started through ListScreen with selected rows the
 * way the transaction list starts it, against a signed-in local backend that is stopped
 * afterwards. The first run selects three rows that all succeed. The screen must finish with
 * RESULT_OK, the backend must mark each row submitted and the list must report it. The second run
 * includes a row the backend leaves open, so the screen stays with RESULT_CANCELED until back is
 * pressed.
 */
package com.sylatix.smartdata.ixmeVel.view

import android.app.Activity
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.ixmevel.IxmeVelViewModel
import app.transactions.ui.ListScreen
import app.transactions.ui.SignedInBackend
import app.transactions.ui.awaitMain
import backend.BackendServer
import com.sylatix.smartdata.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Bulk submit started from the list's selection (its intent, request 61), on the app's graph, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class IxmeVelActivityTest {
    private val signedIn = SignedInBackend(port = BackendServer.PORT)

    @After
    fun stop() = signedIn.stop()

    @Test
    fun submitsTheSelectionAndFinishesOnlyWhenNothingFailed() {
        val list = ListScreen(signedIn)
        // The merchant names choose which rows are selected; their guids are checked below.
        val submitted = list.startBulkAction(R.id.bulk_submit_button, IxmeVelActivity::class.java, "Grand Harbour Hotel", "Skyway Airlines", "DevSummit Conference")
        assertEquals("Submitting your expenses…", submitted.findViewById<TextView>(R.id.loading_indicator_text)!!.text.toString())
        awaitMain { submitted.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(submitted).resultCode)
        // Each of the three rows now reports status S at the backend.
        for (guid in listOf("t-1002", "t-1003", "t-1006")) assertEquals("S", signedIn.status(guid))
        assertTrue(list.returns(submitted).contains("Submitted"))

        // Bistro du Parc lacks the justification alice's company requires: the stand-in lists it as needing
        // attention, so the screen stays once the submit is done.
        val failed = ListScreen(signedIn).startBulkAction(R.id.bulk_submit_button, IxmeVelActivity::class.java, "Team lunch", "Bistro du Parc")
        val viewModel = ViewModelProvider(failed)[IxmeVelViewModel::class.java]
        // Waits on the view model's progress flag rather than on finishing, because this screen
        // must not finish.
        awaitMain { !viewModel.updateInProgress.value }
        // The first row is submitted while the second keeps status O, and that one failure is
        // enough to keep the screen open.
        assertEquals("S" to "O", signedIn.status("t-1008") to signedIn.status("t-1009"))
        assertFalse(failed.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(failed).resultCode)
        failed.onBackPressed()
        assertTrue(failed.isFinishing)
    }
}
