/*
 * Binds a date field row of a RecyclerView to an ObroNixDateFieldUiModel. The shared listener is
 * attached once in init. Each bind() sets the row's top margin from the model's focus flag, then
 * pushes the id, hint, error, date, required flag and click state onto the DateFieldView.
 */
package app.transaction.holders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dialog.date.FormFieldView
import app.transaction.detail.ui.ObroNixDateFieldUiModel
import app.ui.binding.DateFieldBinding
import com.sylatix.smartdata.R
import com.sylatix.smartdata.view.field.DateFieldView

class DateFieldViewHolder(
    binding: DateFieldBinding,
    val listener: FormFieldView.FormFieldListener
) : RecyclerView.ViewHolder(binding.root) {

    val binding = binding
    val dateFieldView: DateFieldView = binding.dateFieldView

    init {
        dateFieldView.setListener(listener)
    }

    fun bind(dateFieldUiModel: ObroNixDateFieldUiModel, clickEnabled: Boolean) {
        //Dynamically adjust section padding based on the focus status
        val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
        // Only the top margin changes: focused rows use the section padding dimension and other
        // rows use the field top margin, while the left, right and bottom margins keep their
        // current values.
        layoutParams.setMargins(
            layoutParams.leftMargin,
            if (dateFieldUiModel.isFocused) {
                binding.root.resources.getDimensionPixelSize(R.dimen.transaction_detail_section_padding)
            } else {
                binding.root.resources.getDimensionPixelSize(R.dimen.transaction_detail_field_top_margin)
            },
            layoutParams.rightMargin,
            layoutParams.bottomMargin
        )
        // Reassigning the edited params applies the new top margin to the view.
        binding.root.layoutParams = layoutParams
        dateFieldView.setFieldId(dateFieldUiModel.fieldId)
        dateFieldView.setHint(dateFieldUiModel.fieldName)
        dateFieldView.setError(dateFieldUiModel.text)
        // The listener stays detached until setDate has run, so the date set from the model is not
        // passed to the listener as a user change.
        dateFieldView.setListener(null)
        dateFieldView.restrictFutureDates = dateFieldUiModel.hasError
        dateFieldView.setDate(dateFieldUiModel.date)
        dateFieldView.setListener(listener)
        dateFieldView.setRequired(dateFieldUiModel.required)
        dateFieldView.setClickEnabled(clickEnabled)
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
