/*
 * Binds a business justification text field inside a RecyclerView row. The constructor sets a
 * fixed field id, the Done IME action and the shared listener once. Each bind() then copies the
 * model's text, required flag and error onto the field, applies a 255-character limit, and sets
 * focusability from the caller's flag.
 */
package app.transaction.holders

import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import app.dialog.date.FormFieldView
import app.transaction.detail.ui.BusinessJustificationFieldUiModel
import app.ui.binding.BusinessJustificationBinding
import com.sylatix.smartdata.R

class BusinessJustificationViewHolder(
    binding: BusinessJustificationBinding,
    listener: FormFieldView.FormFieldListener
) : RecyclerView.ViewHolder(
    binding.rootLayout
) {
    val binding = binding
    val listener = listener

    init {
        binding.justificationField.setFieldId("business_justification_field")
        binding.justificationField.setImeOption(EditorInfo.IME_ACTION_DONE)
        binding.justificationField.setListener(listener)
    }

    fun bind(businessJustificationFieldUiModel: BusinessJustificationFieldUiModel, focusable: Boolean) {
        // Only replace the text while the field is not being edited
        if (!binding.justificationField.hasFocus()) {
            // The listener is detached around setText so that the programmatic text change is not
            // reported back through the listener as if it were user input.
            binding.justificationField.setListener(null)
            binding.justificationField.setText(businessJustificationFieldUiModel.businessJustification)
            binding.justificationField.setListener(listener)
        }
        binding.justificationField.setListener(listener)
        binding.justificationField.inputEditText.setFocusable(focusable)
        binding.justificationField.inputEditText.setFocusableInTouchMode(focusable)
        binding.justificationField.setRequired(businessJustificationFieldUiModel.isRequired)
        // The second argument is true only when the model carries no error message.
        binding.justificationField.applyMaxLength(
            255,
            businessJustificationFieldUiModel.errorMessage == null
        )
        val shouldBeFocusableEditText =
            businessJustificationFieldUiModel.errorMessage != null
        val layoutParams: ViewGroup.MarginLayoutParams =
            binding.rootLayout.getLayoutParams() as ViewGroup.MarginLayoutParams
        // Only a row with an error gets the bottom margin from the dimension resource; otherwise
        // the margin is reset to 0, so a recycled row that once showed an error loses the extra
        // space.
        layoutParams.bottomMargin = if (shouldBeFocusableEditText) itemView.getResources()
            .getDimensionPixelSize(R.dimen.transaction_detail_field_in_error_with_counter_bottom_margin) else 0
        binding.justificationField.setError(businessJustificationFieldUiModel.errorMessage)
    }
}
