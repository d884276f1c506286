/*
 * Builds error dialogs with the file-level functions of AlertDialogsKt, called as Java code sees
 * them, from a LoadError and from an AlertDialogUiModel, and shows them in a Robolectric activity.
 * Each test checks the text and which buttons appear, then clicks one button. It then drains the
 * main looper, so work posted by the click has run before the counters and flags that click sets
 * are read.
 */
package app.ui.validation

import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.device.AlertDialogsKt
import app.model.field.AlertDialogUiModel
import com.sylatix.smartdata.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The error dialogs the screens build from LoadError and AlertDialogUiModel, as their Kotlin callers name them. */
@RunWith(RobolectricTestRunner::class)
class ErrorDialogsTest {
    /**
     * Created and taken through its start-up by setup() once per test instance; the dialog
     * builders take it as their context.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun loadErrorWithPositiveAndDismissNamesShowsTextAndRunsTheAction() {
        // Counters rather than flags, so a lambda run twice fails the equality checks against 1.
        var retried = 0
        var dismissed = 0
        val error = LoadError(
            title = "No connection", message = "Try again later", positiveButtonText = "Retry",
            positiveButtonAction = { retried++ }, dismissAction = { dismissed++ }
        )
        val dialog = AlertDialogsKt.buildErrorDialog(AlertDialog.Builder(activity), error, null)
        dialog.show()
        assertEquals("Try again later", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // no cancel text given: only the retry button
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown)
        // One positive click must run the retry action and the dismiss action once each and close
        // the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, retried)
        assertEquals(1, dismissed)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun alertModelKeepsItsCancelAction() {
        var cancelled = false
        val model = AlertDialogUiModel(
            R.string.discard_expense_title, R.string.discard_expense_message, R.string.discard_expense_discard,
            cancelRes = R.string.discard_expense_keep, cancelActionRunnable = { cancelled = true }, isCancelable = false
        )
        val dialog = AlertDialogsKt.buildAlertDialog(AlertDialog.Builder(activity), model, null)
        dialog.show()
        assertEquals(activity.getString(R.string.discard_expense_keep), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(cancelled)
        // The isCancelable argument of false must be readable back as cancelable on the model.
        assertFalse(model.cancelable)
    }
}
