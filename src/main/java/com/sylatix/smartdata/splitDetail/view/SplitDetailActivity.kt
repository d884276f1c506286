/*
 * Edits one split of a transaction and hands the edited copy back to the calling screen. onCreate
 * reads the split, its index and the split count from the intent, then builds an injection
 * component from them that supplies the view model factory and branding. Every edit callback
 * follows the same pattern. It replaces vm.editedSplit with a copy holding the new value, then
 * calls vm.buildItems so the list observers redraw, and usually calls validateDescription(false).
 * Saving ends through the validState observer. Back navigation first hides the keypad, then either
 * leaves at once or asks before discarding changes.
 */
package com.sylatix.smartdata.splitDetail.view

import android.os.Bundle
import android.content.Intent
import android.view.View
import android.view.WindowInsets
import androidx.appcompat.app.AlertDialog
import androidx.core.view.updatePadding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.device.AlertDialogsKt.buildAlertDialog
import app.branding.BrandingProvider
import app.branding.ColorKey
import app.fieldvalues.FieldValuesDialog
import app.listeners.fields.DetailActions
import app.listeners.fields.Refreshable
import app.format.LocaleNumbers as LocaleUtil
import app.split.Split
import app.bulkedit2.ClaimStatus
import app.ordering.SplitEditViewModel as SplitDetailViewModel
import app.splitdetail.di.SplitDetailArgs
import app.splitdetail.di.SplitDetailViewModelFactory
import app.splitdetail.fields.RemoveSplitClickListener
import app.splitdetail.fields.ScrollRequestObserver
import app.splitdetail.fields.SplitDetailView
import app.splitdetail.fields.SplitFieldsAdapter
import app.splitdetail.fields.SplitFieldsObserver
import app.splitdetail.fields.SplitTouchListener
import app.dialog.InactivityAwareActivity
import app.model.field.AlertDialogUiModel
import app.dialog.date.FormFieldView
import app.util.createBackArrowIcon
import app.util.createCloseIcon
import app.util.getAppComponentFromActivity
import app.util.hideKeyboard
import app.split.copy
import app.split.roundToCurrencyDigitsDefault
import com.sylatix.smartdata.R
import app.ui.binding.KeypadScreenBinding as ActivitySplitDetailBinding
import org.threeten.bp.LocalDate
import java.math.BigDecimal
import javax.inject.Inject

class SplitDetailActivity : InactivityAwareActivity(), SplitDetailView, FieldValuesDialog.Listener, DetailActions,
    Refreshable {

    /**
     * Keys for the starting intent's extras and for the result bundle; only SPLIT is required, and
     * onCreate throws when it is absent.
     */
    companion object {
        const val SPLIT = "args_split"
        const val NUMBER_OF_SPLITS = "args_number_of_splits"
        const val SPLIT_INDEX = "args_split_index"
        const val TRANSACTION_PROPERTIES = "args_transaction_analytics_properties"
        const val RESULT_SPLIT = "result_split"
        const val RESULT_SPLIT_INDEX = "result_split_index"
    }

    /**
     * These fields are assigned in onCreate, so callbacks must not run before it, or reading them
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivitySplitDetailBinding
    lateinit var vm: SplitDetailViewModel
    lateinit var splitFieldsRecyclerAdapter: SplitFieldsAdapter

    lateinit var layoutManager: LinearLayoutManager

    /**
     * Filled by the inject(this) call in onCreate, which has to happen before ViewModelProvider
     * reads this factory.
     */
    @Inject
    lateinit var vmFactory: SplitDetailViewModelFactory

    @Inject
    lateinit var brandingResources: BrandingProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySplitDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing count or index defaults to 0, which gives the title number 1.
        val split = intent.getParcelableExtra<Split?>(SPLIT)
        val size = intent.getIntExtra(NUMBER_OF_SPLITS, 0)
        val index = intent.getIntExtra(SPLIT_INDEX, 0)

        if (split == null) {
            throw IllegalArgumentException("Extras missing. $localClassName must be started with static " +
                    "new instance method")
        }
        // The index is zero-based for display, so an index of 2 shows as split 3.
        title = getString(R.string.split_detail_title, (index + 1).toString())
        val appComponent = getAppComponentFromActivity(this)
        val analyticsProperties = intent.getSerializableExtra(TRANSACTION_PROPERTIES) as HashMap<String, String>
        // The split, index, count and analytics map become SplitDetailArgs, and the component
        // built from them injects the fields marked @Inject.
        appComponent.createSplitDetailComponent(
            SplitDetailArgs(
                split, index, size, analyticsProperties
            )
        ).inject(this)

        window.setBackgroundDrawableResource(R.color.white)
        // Pads the root by the top system inset and passes the insets on with the top set to 0, so
        // views further down do not add the top inset a second time; the left, right and bottom
        // insets pass through unchanged.
        window.decorView.setOnApplyWindowInsetsListener {
            _: View,
            windowInsets: WindowInsets ->
            binding.root.updatePadding(top = windowInsets.systemWindowInsetTop)
            windowInsets.replaceSystemWindowInsets(
                windowInsets.systemWindowInsetLeft,
                0,
                windowInsets.systemWindowInsetRight,
                windowInsets.systemWindowInsetBottom
            )
        }

        // ViewModelProvider keeps this instance across activity recreation, so state such as
        // isSaving and editedSplit lasts through a rotation.
        vm = ViewModelProvider(this, vmFactory).get(SplitDetailViewModel::class.java)

        // This LiveData carries the toolbar title text; onCreate sets it to the formatted split
        // title further down.
        vm.errorMessage.observe(this, Observer {
            binding.collapsingToolbarLayout.title = it
        })

        // The emitted value is ignored, so any value posted to validState ends the screen with the
        // current edit.
        vm.validState.observe(this, Observer {
            finishActivity()
        })

        splitFieldsRecyclerAdapter = SplitFieldsAdapter(brandingResources, this, this, this, binding.numberKeypadView)
        layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.splitFieldList.layoutManager = layoutManager
        binding.splitFieldList.adapter = splitFieldsRecyclerAdapter
        vm.items.observe(this, SplitFieldsObserver(this))
        vm.saveEnabled.observe(this, ScrollRequestObserver(this))
        // With no animator, each rebuild from buildItems redraws rows without change animations.
        binding.splitFieldList.itemAnimator = null
        binding.splitFieldList.setOnTouchListener(SplitTouchListener(this))
        binding.saveSplitButton.setTextColor(brandingResources.getColorValue(ColorKey.TEXT_BUTTON))
        // An approved split hides the save button; every other status shows it.
        val titleVisibility =
            if (vm.copyEditedSplit().transactionStatus == ClaimStatus.APPROVED) View.GONE else View.VISIBLE
        binding.saveSplitButton.visibility = titleVisibility
        binding.saveSplitButton.setOnClickListener {
            // A blank description records its error and scrolls to it; a valid split ends the
            // screen with it through validState.
            if (vm.validateDescription(true)) vm.buildItems().also { vm.saveEnabled.value = true }
            else vm.validState.value = true
        }
        binding.toolbar.run {
            val resId: Int
            // Approved splits get a back arrow and other splits get a close icon, but both go
            // through onBackPressed, so the unsaved-change check still applies.
            if (vm.copyEditedSplit().transactionStatus == ClaimStatus.APPROVED) {
                binding.toolbar.navigationIcon = createBackArrowIcon(this@SplitDetailActivity, brandingResources)
                resId = R.string.back
            } else {
                binding.toolbar.navigationIcon = createCloseIcon(this@SplitDetailActivity, brandingResources)
                resId = R.string.close
            }
            navigationContentDescription = getString(resId)
            setNavigationOnClickListener { onBackPressed() }
        }

        // isSaving works as a once-only flag, so a recreated activity that reuses the retained
        // view model does not track the screen again.
        if (!vm.isSaving) {
            vm.isSaving = true
            vm.analyticsProvider.trackScreen("Edit Split", vm.analyticsProperties)
        }
        vm.errorMessage.value = vm.stringResources.getFormattedString(
            R.string.split_toolbar_title,
            (vm.splitIndex + 1).toString()
        )
        vm.buildItems()
    }

    /**
     * The caller reads the edited split and its index under RESULT_SPLIT and RESULT_SPLIT_INDEX;
     * copyEditedSplit is read at the moment of finishing.
     */
    private fun finishActivity() {
        setResult(
            87655,
            Intent().putExtras(
                Bundle().apply {
                    putParcelable(RESULT_SPLIT, vm.copyEditedSplit())
                    putInt(RESULT_SPLIT_INDEX, vm.splitIndex)
                }
            )
        )

        finish()
    }

    /**
     * Hides both the soft keyboard and the custom keypad on resume and on pause, so neither is
     * left open across a pause.
     */
    override fun onResume() {
        super.onResume()
        hideKeyboard()
        binding.numberKeypadView.hide()
    }

    override fun onPause() {
        hideKeyboard()
        binding.numberKeypadView.hide()
        super.onPause()
    }

    /**
     * Toggles the summary flag, so two calls in a row restore the earlier layout; each call
     * rebuilds the list.
     */
    override fun refresh() {
        vm.showSummary = !vm.showSummary
        vm.buildItems()
    }

    /**
     * The checks run in order. An open keypad is closed first. An unchanged split, compared with
     * equals, closes the screen. Any change asks for confirmation.
     */
    override fun onBackPressed() {
        if (binding.numberKeypadView.visibility == View.VISIBLE) {
            binding.numberKeypadView.hide()
        } else if (vm.editedSplit == vm.originalSplit) {
            super.onBackPressed()
        } else {
            showExitConfirmDialog()
        }
    }

    private fun showExitConfirmDialog() {
        hideKeyboard()
        // The discard action calls finish without setResult, so the caller receives the default
        // cancelled result and no split.
        val model = AlertDialogUiModel(
            R.string.discard_changes_title,
            R.string.discard_changes_message,
            R.string.discard_changes_discard,
            { finish() },
            R.string.discard_changes_cancel
        )
        buildAlertDialog(AlertDialog.Builder(this), model, brandingResources).show()
    }

    /**
     * The first field with a matching id is compared. If no field has the id, field is null, so
     * any non-null text passes the check; the map then changes nothing, but the list is still
     * rebuilt. Equal text, such as "A" against "A", skips the update.
     */
    override fun onValueChanged(fieldView: FormFieldView, id: String, fieldText: String?) {
        val field = vm.editedSplit.obroNixFields.find { it.id == id }
        if (field?.value != fieldText) {
            vm.editedSplit = vm.editedSplit.copy(
                obroNixFields = vm.editedSplit.obroNixFields.map {
                    if (it.id == id) it.copy(value = fieldText) else it
                }
            )
            vm.buildItems()
            vm.validateDescription(false)
        }
    }

    override fun onFieldChanged(fieldView: FormFieldView) {
    }

    /**
     * Uses the same compare-then-copy pattern as text edits, applied to the field's date.
     */
    override fun onDateSelected(fieldView: FormFieldView, id: String, fieldDate: LocalDate?) {
        val field = vm.editedSplit.obroNixFields.find { it.id == id }
        if (field?.date != fieldDate) {
            vm.editedSplit = vm.editedSplit.copy(
                obroNixFields = vm.editedSplit.obroNixFields.map {
                    if (it.id == id) it.copy(date = fieldDate) else it
                }
            )
            vm.buildItems()
            vm.validateDescription(false)
        }
    }

    /**
     * Opens the value picker with the field parcelled under "args_field"; nothing opens when no
     * field has the id.
     */
    override fun onFieldClicked(fieldView: FormFieldView, id: String) {
        vm.editedSplit.obroNixFields.find { it.id == id }?.let { field ->
            FieldValuesDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("args_field", field)
                }
            }.show(supportFragmentManager, "SPLIT_DROPDOWN_SELECTION_DIALOG")
        }
    }

    /**
     * A difference in any one of value, description or value id replaces all three on the matching
     * field together.
     */
    override fun onValuesSelected(fieldId: String, valueId: String?, value: String?, valueDescription: String?) {
        val field = vm.editedSplit.obroNixFields.find { it.id == fieldId }
        if (field?.value != value || field?.valueDescription != valueDescription || field?.valueId != valueId) {
            vm.editedSplit = vm.editedSplit.copy(
                obroNixFields = vm.editedSplit.obroNixFields.map {
                    if (it.id == fieldId) {
                        it.copy(valueId = valueId, value = value, valueDescription = valueDescription)
                    } else {
                        it
                    }
                }
            )
            vm.buildItems()
            vm.validateDescription(false)
        }
    }

    /**
     * Stores an absolute tax amount rounded to the currency's digits, so an input of -12.5 is kept
     * as 12.5 before rounding. A null or blank input clears taxAbs. The list is rebuilt even when
     * nothing changed, and no validation runs.
     */
    override fun showAmountError(taxAbsoluteValue: String?) {
        val newTaxAbsolute =
            if (!taxAbsoluteValue.isNullOrBlank()) LocaleUtil.parseLocalizedNumber(taxAbsoluteValue).abs()
                .roundToCurrencyDigitsDefault(vm.editedSplit.currencyNumber) else null
        if (vm.copyEditedSplit().taxAbs != newTaxAbsolute) {
            vm.editedSplit = vm.editedSplit.copy(taxAbs = newTaxAbsolute)
        }

        vm.buildItems()
    }

    /**
     * A null description is stored as an empty string; only a real change clears the recorded
     * "description_field" error, then rebuilds and revalidates.
     */
    override fun showTaxError(description: String?) {
        val newTaxPercent = description ?: ""
        if (vm.copyEditedSplit().description != newTaxPercent) {
            vm.analyticsReporter.removeError("description_field")
            vm.editedSplit = vm.editedSplit.copy(description = newTaxPercent)
            vm.buildItems()
            vm.validateDescription(false)
        }
    }

    /**
     * Parses the typed total, takes its absolute value and rounds it into amountAbs; rebuild and
     * validation run even when the amount is unchanged.
     */
    override fun showAmountCaption(totalAmountAbsoluteValue: String?) {
        val newTaxPercent = LocaleUtil.parseLocalizedNumber(totalAmountAbsoluteValue).abs()
            .roundToCurrencyDigitsDefault(vm.editedSplit.currencyNumber)
        if (vm.copyEditedSplit().amountAbs != newTaxPercent) {
            vm.editedSplit = vm.editedSplit.copy(amountAbs = newTaxPercent)
        }
        vm.buildItems()
        vm.validateDescription(false)
    }

    /**
     * Turns a percentage into an amount: "25" with a transactionAmount of 80 gives 0.25 × 80 = 20,
     * then rounding. Dividing by 100 always terminates, so divide without a MathContext does not
     * throw. Only the percentage is made absolute, so a negative transactionAmount keeps its sign.
     */
    override fun showTotalAmount(percent: String?) {
        val newTaxPercent = (LocaleUtil.parseLocalizedNumber(percent).abs().divide(BigDecimal.valueOf(100)) *
                vm.editedSplit.transactionAmount)
            .roundToCurrencyDigitsDefault(vm.editedSplit.currencyNumber)
        if (vm.copyEditedSplit().amountAbs != newTaxPercent) {
            vm.editedSplit = vm.editedSplit.copy(amountAbs = newTaxPercent)
            vm.buildItems()
            vm.validateDescription(false)
        }
    }

    /**
     * When errors are already recorded, validates in the mode that records and scrolls to them
     * before rebuilding, so the rebuilt list reflects the new mode together with the error.
     */
    override fun setPercentMode(enabled: Boolean) {
        vm.isReadOnly = enabled
        if (vm.analyticsReporter.errors.isNotEmpty()) {
            vm.validateDescription(true)
        }
        vm.buildItems()
    }

    override fun onSecondaryAction() {
        // no op
    }

    /**
     * Asks for confirmation before deletion; the positive button is handled by
     * RemoveSplitClickListener, which receives this activity.
     */
    override fun onPrimaryAction() {
        hideKeyboard()
        val model = AlertDialogUiModel(
            R.string.split_delete_title,
            R.string.split_delete_message,
            R.string.split_delete_positive,
            RemoveSplitClickListener(this),
            R.string.split_delete_negative
        )
        buildAlertDialog(AlertDialog.Builder(this), model, brandingResources).show()
    }
}
