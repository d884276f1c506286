/*
 * Robolectric tests of the split detail screen. Each test builds the screen from an intent that
 * carries a Split, the number of splits, its index and an empty property map. open() lays out the
 * field list by hand and drains the main looper so the RecyclerView has bound its rows, which
 * tests then reach by adapter position. Results are read from the activity's result intent, or
 * from the view model's analytics reporter for validation errors. typeOnKeypad enters values
 * through the app's own number keypad rather than setText, so typed input takes the same path a
 * user's does.
 */
package com.sylatix.smartdata.splitDetail.view

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.bulkedit2.ClaimStatus
import android.view.View
import app.dialog.date.FormFieldView
import app.split.Split
import app.split.view.SplitFieldsViewHolder
import com.sylatix.smartdata.view.keyboard.NumberKeypadView
import com.sylatix.smartdata.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class SplitDetailActivityTest {

    /** The second of [count] splits of a 100.00 USD expense: 30.00 of it, the other splits holding 70.00. */
    private fun open(description: String, count: Int): SplitDetailActivity {
        // The split holds 30.00 of a 100.00 total and 70.00 sits in the other splits, so the
        // percent typed in a later test is taken against 100.00.
        val split = Split(
            "split-2", description, BigDecimal("30.00"), null, BigDecimal("100.00"), null, ClaimStatus.OPEN,
            BigDecimal("70.00"), null, "840", emptyList()
        )
        val intent = Intent(ApplicationProvider.getApplicationContext(), SplitDetailActivity::class.java)
            .putExtra(SplitDetailActivity.SPLIT, split)
            .putExtra(SplitDetailActivity.NUMBER_OF_SPLITS, count)
            .putExtra(SplitDetailActivity.SPLIT_INDEX, 1)
            .putExtra(SplitDetailActivity.TRANSACTION_PROPERTIES, hashMapOf<String, String>())
        val activity = Robolectric.buildActivity(SplitDetailActivity::class.java, intent).setup().get()
        // The RecyclerView binds view holders only after a layout pass. Without this call
        // findViewHolderForAdapterPosition returns null.
        activity.binding.splitFieldList.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun splitWithoutDescriptionIsNotSaved() {
        val activity = open("", 2)

        // With an empty description the save is refused, so the screen does not finish.
        activity.binding.saveSplitButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(activity.isFinishing)
        // The refusal is reported under the "description_field" key with the required-description
        // string.
        assertEquals(
            activity.getString(R.string.split_description_required),
            activity.vm.analyticsReporter.getErrorMessage("description_field")
        )
    }

    @Test
    fun percentAndTaxTypedOnTheKeypadAreReturnedOnSave() {
        val activity = open("Hotel", 2)
        // Position 2 is the amounts row; if another holder type were bound there, this cast would
        // throw.
        val amounts = (activity.binding.splitFieldList.findViewHolderForAdapterPosition(2) as SplitFieldsViewHolder).binding
        // The switch changes the amount inputs to percent and tax, as the hint check on the next
        // lines shows.
        amounts.centsSwitch.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Percent", "Tax"), listOf(amounts.splitPercentAmountField.hint, amounts.txSplitTaxAmountField.hint))
        typeOnKeypad(amounts.splitPercentAmountField, activity.binding.numberKeypadView, "25")
        typeOnKeypad(amounts.txSplitTaxAmountField, activity.binding.numberKeypadView, "5")
        activity.binding.saveSplitButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val split = shadowOf(activity).resultIntent.getParcelableExtra<Split>(SplitDetailActivity.RESULT_SPLIT)!!
        // 25 typed as a percent of the 100.00 total gives an absolute amount of 25.00, kept at two
        // decimal places.
        assertEquals(BigDecimal("25.00"), split.amountAbs)
        // The typed 5 comes back as a tax of 5.00, with the same two-place scale.
        assertEquals(BigDecimal("5.00"), split.taxAbs)
    }

    @Test
    fun twoSplitsOfferNoRemove() {
        // With only two splits, no adapter row has view type 13.
        val adapter = open("Hotel", 2).binding.splitFieldList.adapter!!
        // 13 is the remove-split row, which the same screen shows for a third split.
        assertFalse((0 until adapter.itemCount).any { adapter.getItemViewType(it) == 13 })
    }
}

/** Taps [field], puts the caret at its end, clears it with the keypad's delete key and types [keys] on the app's keypad. */
fun typeOnKeypad(field: FormFieldView, keypad: NumberKeypadView, keys: String) {
    // The caret goes to the end so that each delete-key press removes one character; pressing it
    // length() times empties the field.
    field.inputEditText.apply { requestFocus(); setSelection(length()) }
    repeat(field.inputEditText.length()) { keypad.findViewById<View>(R.id.button_del)!!.performClick() }
    // Each key is found by a view tag equal to the character, so keys must hold only digits or
    // other keys that carry such a tag.
    keys.forEach { keypad.findViewWithTag<View>(it.toString()).performClick() }
    field.inputEditText.clearFocus()
    // Draining the looper lets the field's updates run before the next field is typed or saved.
    shadowOf(Looper.getMainLooper()).idle()
}
