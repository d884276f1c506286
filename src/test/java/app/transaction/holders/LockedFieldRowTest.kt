/*
 * Inflates the locked field layout, wraps it in FieldSummaryViewHolder and binds two
 * DetailLineUiModel values. It checks both the text on screen and the content description built
 * from the label, the value and the description. A blank value shows "--" on screen but is read
 * out as "empty".
 */
package app.transaction.holders

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import app.transaction.detail.ui.DetailLineUiModel
import app.ui.binding.LockedExpenseFieldBinding
import com.sylatix.smartdata.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A locked field row shows the value with its description, or "--" read out as empty. */
@RunWith(RobolectricTestRunner::class)
class LockedFieldRowTest {
    @Test
    fun aLockedFieldShowsItsValueWithDescriptionOrThePlaceholder() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Passing a parent with attachToRoot false resolves the layout params against that parent
        // without adding the view to it.
        val view = LayoutInflater.from(context).inflate(R.layout.item_locked_field, FrameLayout(context), false)
        val holder = FieldSummaryViewHolder(LockedExpenseFieldBinding.bind(view))

        holder.bind(DetailLineUiModel("1", "Department", "D100", "Sales", null))
        assertEquals("D100 - Sales", holder.binding.bodyText.text.toString())
        // The description joins the label and the shown value with ", " and ends with a trailing
        // ", ".
        assertEquals("Department, D100 - Sales, ", holder.binding.container.contentDescription)

        // A value of a single space with no description counts as blank.
        holder.bind(DetailLineUiModel("2", "Project", " ", null, null))
        assertEquals("--", holder.binding.bodyText.text.toString())
        assertEquals("Project, empty, ", holder.binding.container.contentDescription)
    }
}
