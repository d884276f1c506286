/*
 * Runs an add-expense form: onCreate inflates the layout, injects dependencies, gets a
 * FensaRixViewModel and connects its LiveData to observers, and the field callbacks write each
 * edit back into priroVexModel as a copy of the current model. Every callback reads priroVexModel
 * with !!, so it relies on the value that onCreate seeds on first creation. A back press first
 * closes an open number keypad. After that it either shows a discard dialog or sets saving, and
 * the saving observer finishes the activity. An inactivity timeout submits the form through the
 * create-button path.
 */
package com.sylatix.smartdata.fensaRix.view

import com.sylatix.smartdata.R
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.branding.BrandingProvider
import app.dialog.InactivityAwareActivity
import app.dialog.TimeoutListener
import app.dialog.date.FormFieldView
import app.dialog.date.FormFieldView.FormFieldListener
import app.model.field.AlertDialogUiModel
import app.model.field.copy
import app.prirovex.model.copy
import app.currency.CurrencyFormatter
import app.format.LocaleUtil
import app.fensarix.ClearFormAction
import app.fensarix.FensaRixViewModel
import app.prirovex.viewmodel.PriroVexEffect
import app.prirovex.viewmodel.PriroVexViewModelFactory
import app.prirovex.view.BackClickListener
import app.prirovex.view.ButtonStateObserver
import app.prirovex.view.CloseKeypadTouchListener
import app.prirovex.view.ErrorObserver
import app.prirovex.view.FormUiModelObserver
import app.prirovex.view.TransitionObserver
import app.prirovex.view.WindowInsetsListener
import app.ui.binding.PriroVexFormBinding
import com.sylatix.smartdata.view.SubmitCreateButtonView
import org.threeten.bp.LocalDate
import app.util.createCloseIcon
import app.util.getAppComponent
import app.util.hideKeyboard
import app.util.roundToCurrencyDigits
import javax.inject.Inject

class FensaRixActivity : InactivityAwareActivity(), FormFieldListener, TimeoutListener {

  companion object {
    const val DEFAULT_VALUE = 0
  }

  @Inject
  lateinit var vmFactory: PriroVexViewModelFactory
  lateinit var viewModel: FensaRixViewModel
  @Inject
  lateinit var brandingResources: BrandingProvider
  lateinit var binding: PriroVexFormBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = PriroVexFormBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // Injection must run before the view model lookup below, because vmFactory is lateinit and
    // reading it earlier would throw.
    getAppComponent().createPriroVexState(PriroVexEffect()).inject(this)

    viewModel = ViewModelProvider(this, vmFactory).get(FensaRixViewModel::class.java)

    viewModel.apply {
      // isSubmitting lives in the view model, so it outlasts activity recreation such as rotation;
      // the initial model is seeded and the screen tracked only on the first creation, keeping
      // edits already made.
      if (!isSubmitting) {
        isSubmitting = true
        priroVexModel.value = model
        analytics.trackScreen("Add Expense", emptyMap())
      }
      priroVexModel.observe(this@FensaRixActivity, FormUiModelObserver(this@FensaRixActivity))
      createEnabled.observe(this@FensaRixActivity, Observer<Boolean> { enabled ->
        binding.priroVexForm.formEnabled = enabled
      })
      buttonState.observe(this@FensaRixActivity, ButtonStateObserver(this@FensaRixActivity))
      openExpense.observe(this@FensaRixActivity, TransitionObserver(this@FensaRixActivity))
      dialog.observe(this@FensaRixActivity, ErrorObserver(this@FensaRixActivity))
      // Setting saving to true, as onBackPressed does when nothing would be lost, is what ends
      // this activity.
      saving.observe(this@FensaRixActivity, Observer<Boolean> { saving ->
        if (saving) finish()
      })
    }

    window.decorView.setOnApplyWindowInsetsListener(WindowInsetsListener(this))

    binding.root.setOnTouchListener(CloseKeypadTouchListener(this))

    binding.toolbar.closeButton.setImageDrawable(
      createCloseIcon(this, brandingResources)
    )

    binding.toolbar.closeButton.setOnClickListener(
      BackClickListener(this)
    )

    binding.createButton.setup(SubmitCreateButtonView.ButtonType.CREATE, this, brandingResources)
  }

  /**
   * Each call flips the amount's sign flag rather than setting it, so two calls restore the
   * previous state.
   */
  override fun onFieldChanged(fieldView: FormFieldView) {
    val vm = viewModel
    val amount = vm.priroVexModel.value!!.amount
    val updatedAmount = amount.copy(isNegative = !vm.priroVexModel.value!!.amount.isNegative)
    vm.priroVexModel.value = vm.priroVexModel.value!!.copy(amount = updatedAmount)
  }

  override fun onDateSelected(fieldView: FormFieldView, id: String, date: LocalDate?) {
    viewModel.apply {
      priroVexModel.value = priroVexModel.value!!.copy(date = date)
    }
  }

  override fun onValueChanged(fieldView: FormFieldView, id: String, value: String?) {
    // Ids not matched here, such as the date field's, change nothing; dates arrive through
    // onDateSelected instead.
    if (id == "merchant_field") {
      viewModel.priroVexModel.value = viewModel.priroVexModel.value!!.copy(merchant = value)
    } else if (id == "amount_field") {
      val vm = viewModel
      // The typed sign is dropped by abs() because the sign is kept apart in isNegative and
      // toggled by onFieldChanged; for example "-12.345" becomes 12.345 before being rounded to
      // the currency's digit count and formatted into absoluteValue.
      val parsedAmount = LocaleUtil.parseLocalizedNumber(value).abs()
      val parsedTotalAmount = roundToCurrencyDigits(parsedAmount, vm.datastore.currencyCode() ?: "")
      val amount = vm.priroVexModel.value!!.amount
      val updatedAmount = amount.copy(
        absoluteValue = CurrencyFormatter.instance.formatAmount(parsedTotalAmount.abs(), vm.datastore.currencyCode() ?: "", false)
      )
      vm.priroVexModel.value = vm.priroVexModel.value!!.copy(amount = updatedAmount)
    }
  }

  override fun onFieldClicked(fieldView: FormFieldView, id: String) {
  }

  override fun onBackPressed() {
    hideKeyboard()
    // The first back press only closes a visible keypad; leaving is handled on a later press.
    if (binding.numberKeypadView.visibility == View.VISIBLE) {
      binding.numberKeypadView.hide()
    } else {
      val vm = viewModel
      // Calls this activity's superclass, bypassing this override, so confirming the dialog leaves
      // without asking again.
      val discardChangesOkRunnable: (View) -> Unit = { super.onBackPressed() }
      if (vm.createEnabled.value != false) {
        val model = vm.priroVexModel.value!!
        // Only ask before leaving when the form differs from its initial state and has any input
        val hasChanges = model != vm.model &&
          !(model.merchant.isNullOrEmpty() &&
            model.amount.absoluteValue.isNullOrEmpty() &&
            model.date == vm.model.date)
        if (hasChanges) {
          // The discard choice is paired with the runnable that leaves, and the dialog's
          // dismissAction runs ClearFormAction on the view model.
          vm.dialog.value = AlertDialogUiModel(
            R.string.discard_expense_title,
            R.string.discard_expense_message,
            R.string.discard_expense_discard,
            discardChangesOkRunnable,
            R.string.discard_expense_keep,
            dismissAction = ClearFormAction(vm)
          )
        } else {
          vm.saving.value = true
        }
      }
    }
  }

  fun hideInputs() {
    hideKeyboard()
    binding.numberKeypadView.hide()
  }

  /**
   * Keyboard and keypad are hidden both on pause and on resume, so neither is left open over the
   * form when it comes back.
   */
  override fun onPause() {
    hideInputs()
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    hideInputs()
  }

  /**
   * On inactivity the form is submitted through the same path as the create button rather than
   * discarded.
   */
  override fun onTimeout() {
    hideKeyboard()
    viewModel.onCreateButtonPressed()
  }
}
