/*
 * A ConstraintLayout that inflates a group of merchant, amount and date fields and configures them
 * once in init: hints, field ids, required flags and input limits. The host activity sets listener
 * and toggles formEnabled. Its setter switches merchant text focus, date clicks and the amount
 * keypad together, so all three fields are locked or unlocked as one.
 */
package com.sylatix.smartdata.fensaRix.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialog.date.FormFieldView.FormFieldListener
import app.ui.binding.FieldGroupBinding
import com.sylatix.smartdata.R

@SuppressLint("ClickableViewAccessibility")
class FensaRixFormView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
  ConstraintLayout(context, attrs) {

  companion object {
    const val DEFAULT_VALUE = 0
  }

  @JvmField
  var binding: FieldGroupBinding = FieldGroupBinding.inflate(LayoutInflater.from(context), this)

  @JvmField
  var listener: FormFieldListener? = null

  var formEnabled: Boolean
    get() = false
    set(value) {
      val merchantField = binding.merchantField
      merchantField.inputEditText.isFocusable = value
      merchantField.inputEditText.isFocusableInTouchMode = value
      binding.dateField.setClickEnabled(value)
      binding.amountField.setKeypadEnabled(value)
    }

  init {
    // the layout gives the fields no labels, so the hints are set here, before the required markers
    binding.merchantField.setHint(context.getString(R.string.fensa_rix_merchant_hint))
    binding.amountField.setHint(context.getString(R.string.fensa_rix_amount_hint))
    binding.dateField.setHint(context.getString(R.string.fensa_rix_date_hint))

    // These ids must match the strings compared in FensaRixActivity.onValueChanged, or edits
    // are ignored.
    binding.amountField.setFieldId("amount_field")
    binding.amountField.setRequired(true)

    binding.merchantField.setFieldId("merchant_field")
    binding.merchantField.setRequired(true)
    // IME_ACTION_DONE gives the merchant keyboard a done action instead of moving on to another
    // field.
    binding.merchantField.setImeOption(EditorInfo.IME_ACTION_DONE)
    // Caps the merchant text at the limit the field itself reports.
    binding.merchantField.applyMaxLength(binding.merchantField.getMaxCharacterLimit(), true)

    binding.dateField.setFieldId("date_field")
    binding.dateField.setRequired(true)
    binding.dateField.restrictFutureDates = true
  }
}
