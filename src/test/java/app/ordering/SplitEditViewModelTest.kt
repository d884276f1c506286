package app.ordering

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.analytics.NoOpTracker
import app.bulkedit2.ClaimStatus
import app.datastore.PreferencesStore
import app.format.AndroidStringResources
import app.split.Split
import app.splitdetail.uimodel.SplitTextUiModel
import app.transaction.detail.ui.DeleteButtonUiModel
import app.transaction.detail.ui.ErrorSummaryUiModel
import com.sylatix.smartdata.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class SplitEditViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /** The second of [count] splits of a 100.00 USD expense: 30.00 of it, the other splits holding 70.00. */
    private fun viewModel(description: String, count: Int): SplitEditViewModel {
        val split = Split(
            "split-2", description, BigDecimal("30.00"), null, BigDecimal("100.00"), null, ClaimStatus.OPEN,
            BigDecimal("70.00"), null, "840", emptyList()
        )
        return SplitEditViewModel(
            split, 1, count, emptyMap(), PreferencesStore(context), AndroidStringResources(context), NoOpTracker()
        )
    }

    @Test
    fun blankDescriptionIsAnErrorShownInTheSummaryAndOnTheField() {
        val vm = viewModel(" ", 2)

        assertTrue(vm.validateDescription(true))
        vm.buildItems()

        val required = context.getString(R.string.split_description_required)
        val items = vm.items.value!!
        assertEquals(listOf(required), (items[0] as ErrorSummaryUiModel).errors)
        assertEquals(required, (items[1] as SplitTextUiModel).label)
        assertFalse(viewModel("Hotel", 2).validateDescription(true))
    }

    @Test
    fun removeButtonIsOfferedOnlyWhenMoreThanTwoSplitsRemain() {
        val two = viewModel("Hotel", 2).apply { buildItems() }
        val three = viewModel("Hotel", 3).apply { buildItems() }

        assertTrue(two.items.value!!.none { it is DeleteButtonUiModel })
        assertEquals(R.string.split_remove_button, (three.items.value!!.last() as DeleteButtonUiModel).buttonStringResId)
    }
}
