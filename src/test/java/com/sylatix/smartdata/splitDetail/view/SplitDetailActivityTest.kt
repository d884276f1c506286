package com.sylatix.smartdata.splitDetail.view

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.bulkedit2.ClaimStatus
import app.split.Split
import app.split.view.SplitFieldsViewHolder
import com.sylatix.smartdata.R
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
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class SplitDetailActivityTest {

    /** The second of [count] splits of a 100.00 USD expense: 30.00 of it, the other splits holding 70.00. */
    private fun open(description: String, count: Int): SplitDetailActivity {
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
        activity.binding.splitFieldList.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun resultSplit(activity: SplitDetailActivity): Split? =
        shadowOf(activity).resultIntent.getParcelableExtra(SplitDetailActivity.RESULT_SPLIT)

    @Test
    fun editedAmountIsReturnedOnSave() {
        val activity = open("Hotel", 2)

        val amountRow = activity.binding.splitFieldList.findViewHolderForAdapterPosition(2) as SplitFieldsViewHolder
        amountRow.binding.txSplitAmountField.text = "40.00"
        activity.binding.saveSplitButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        assertEquals(87655, shadowOf(activity).resultCode)
        assertEquals(BigDecimal("40.00"), resultSplit(activity)!!.amountAbs)
        assertEquals(1, shadowOf(activity).resultIntent.getIntExtra(SplitDetailActivity.RESULT_SPLIT_INDEX, -1))
    }

    @Test
    fun splitWithoutDescriptionIsNotSaved() {
        val activity = open("", 2)

        activity.binding.saveSplitButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(activity.isFinishing)
        assertEquals(
            activity.getString(R.string.split_description_required),
            activity.vm.analyticsReporter.getErrorMessage("description_field")
        )
    }

    @Test
    fun removingASplitReturnsNoSplitForItsIndex() {
        val activity = open("Hotel", 3)

        val list = activity.binding.splitFieldList
        list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!.itemView.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        assertEquals(87655, shadowOf(activity).resultCode)
        assertNull(resultSplit(activity))
        assertEquals(1, shadowOf(activity).resultIntent.getIntExtra(SplitDetailActivity.RESULT_SPLIT_INDEX, -1))
    }
}
