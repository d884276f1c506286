/*
 * Holds the state of one expense transaction's detail screen. It loads the transaction from
 * ReceiptRepository and keeps an untouched baseline beside an edited working copy. The working
 * copy is turned into the detail and header models the screen observes, then validated, saved,
 * submitted or deleted. Validation writes its messages into the shared inlineErrors store, and the
 * field and split models read them back when rebuilt, so validation must run before the rebuild
 * that shows its errors. Button states are never set directly: resolver objects derive them from
 * the two models and the in-flight flags willSaveDraft, willSubmitReport, isLoading and
 * hasValidationErrors. A successful fetchTransaction must come before any save, and a submit saves
 * first only when the working copy differs from the baseline.
 */
package app.transactiondetail

import com.sylatix.smartdata.R
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.branding.BrandingProvider
import app.currency.CurrencyFormatter
import app.obronix.field.ObroNixField
import app.obronix.field.FieldType
import app.split.Split
import app.split.copy
import app.bulkedit2.ClaimStatus
import app.bulkedit2.PaymentType
import app.bulkedit2.ReceiptLookupResult
import app.bulkedit2.Transaction
import app.bulkedit2.copy
import app.transaction.detail.ui.copy
import app.device.LoadException
import app.task.TaskCounter
import app.ui.validation.LoadError
import app.ui.validation.TaxError
import app.ui.validation.UnrecoverableException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onCompletion
import timber.log.Timber
import app.device.CombinedLiveData3
import app.device.CombinedLiveData4
import app.device.CombinedLiveData5
import app.device.CombinedLiveData6
import app.format.LocaleNumbers
import app.format.StringResources
import app.dialog.ButtonState
import app.model.field.AlertDialogUiModel
import app.model.field.TimestampedAmount
import app.transaction.detail.ui.BusinessJustificationFieldUiModel
import app.transaction.detail.ui.ObroNixDateFieldUiModel
import app.transaction.detail.ui.ObroNixDisplayFieldUiModel
import app.transaction.detail.ui.ObroNixNumericFieldUiModel
import app.transaction.detail.ui.ObroNixTextFieldUiModel
import app.transaction.detail.ui.DetailLineUiModel
import app.transaction.detail.ui.RejectionNoteUiModel
import app.transaction.detail.ui.SplitListItemUiModel
import app.transaction.detail.ui.SplitTotalsUiModel
import app.transaction.detail.ui.TaxFieldUiModel
import app.transaction.detail.ui.TransactionDetailHeaderUiModel
import app.transaction.detail.ui.TransactionDetailUiModel
import app.transaction.detail.ui.TransactionTypeUiModel
import app.ui.validation.TaxFieldErrors
import app.ui.validation.ValidationError
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class TransactionDetailViewModel(
    val transactionDetailRepository: ReceiptRepository,
    val initialHeaderUiModel: TransactionDetailHeaderUiModel,
    val stringResources: StringResources,
    val brandingResources: BrandingProvider,
    val analyticsProvider: AnalyticsTracker,
    val preloadedTransaction: Transaction?,
) : ViewModel() {

    var exiting = false
    /**
     * The last transaction loaded or saved; saveTransactionIfNeeded compares the working copy
     * against it to decide whether a save must run before submitting.
     */
    var baselineSnapshot: Transaction? = null
    /**
     * The copy the user edits. It is set to the same transaction as baselineSnapshot on load and
     * after each successful save.
     */
    var workingTx: Transaction? = null
    var isInitialized = false
    var locale: Locale? = null
    /**
     * Set once the receipt is removed and passed to updateReceipt on every later save.
     */
    var receiptDeleted = false
    /**
     * One error store shared by all validators. Entries are keyed by TAX_FIELD_TAG,
     * BUSINESS_JUSTIFICATION_FIELD_TAG, ObroNix field ids, split ids or the two split-total keys,
     * and the UI model builders read their messages back by the same keys.
     */
    val inlineErrors = TaxFieldErrors()

    /**
     * Stays null until a load succeeds, because fetchTransaction only copies an existing value and
     * sets a fresh header on success.
     */
    val headerState: MutableLiveData<TransactionDetailHeaderUiModel> = MutableLiveData()
    val reviewDetailLoadState: MutableLiveData<TransactionDetailUiModel> = MutableLiveData()
    /**
     * Set to true when a draft save returns a saved transaction.
     */
    val navigateBack = MutableLiveData<Boolean>()
    val isAlertDialogVisible = MutableLiveData<Boolean>(false)
    /**
     * Holds the save and submit error dialogs; the dialog buttons clear it back to null.
     */
    val alertDialogLiveData = MutableLiveData<AlertDialogUiModel?>(null)
    val alternateAlertDialogLiveData = MutableLiveData<AlertDialogUiModel?>(null)
    val deleteConfirmationDialogLiveData = MutableLiveData<AlertDialogUiModel?>(null)
    /**
     * True while a draft save runs; ButtonStateResolver then reports LOADING for the save button.
     */
    val willSaveDraft = MutableLiveData<Boolean>(false)
    /**
     * True while a submit runs; AnimatingButtonStateResolver then reports ANIMATING, and the
     * delete and draft controls are held off.
     */
    val willSubmitReport = MutableLiveData<Boolean>(false)
    val isLoading = MutableLiveData<Boolean>(false)
    /**
     * Written only by validateFields and read by submitButtonState as its sixth input.
     */
    val hasValidationErrors = MutableLiveData<Boolean>(false)

    /**
     * Recomputed whenever any of the five sources changes. ButtonStateResolver receives them in
     * this order: detail model, header, draft flag, submit flag, loading flag.
     */
    val saveButtonState = CombinedLiveData5<
        TransactionDetailUiModel,
        TransactionDetailHeaderUiModel,
        Boolean,
        Boolean,
        Boolean,
        ButtonState
    >(
        reviewDetailLoadState,
        headerState,
        willSaveDraft,
        willSubmitReport,
        isLoading,
    ) { a, b, c, d, e -> ButtonStateResolver(a, b, c, d, e) }

    /**
     * Unlike saveButtonState, the header comes first and the validation flag is added, matching
     * AnimatingButtonStateResolver's parameter order.
     */
    val submitButtonState = CombinedLiveData6<
        TransactionDetailHeaderUiModel,
        TransactionDetailUiModel,
        Boolean,
        Boolean,
        Boolean,
        Boolean,
        ButtonState
    >(
        headerState,
        reviewDetailLoadState,
        willSaveDraft,
        willSubmitReport,
        isLoading,
        hasValidationErrors,
    ) { a, b, c, d, e, f -> AnimatingButtonStateResolver(a, b, c, d, e, f) }

    val isDraftButtonVisible: LiveData<Boolean> = CombinedLiveData4(
        headerState,
        willSubmitReport,
        willSaveDraft,
        isLoading,
    ) { header, submitting, saving, loading -> ActionsEnabledCombiner(header, submitting, saving, loading) }

    /**
     * True only when none of submitting, saving or loading is true; a null value counts as not
     * true.
     */
    val isSubmitButtonVisible: LiveData<Boolean> = CombinedLiveData3(
        willSubmitReport,
        willSaveDraft,
        isLoading,
    ) { a, b, c -> AllFalseCombiner(a, b, c) }

    // The names the detail screen (TransactionDetailActivity and its listeners) gives these members.
    var editedTransaction: Transaction? by this::workingTx
    /**
     * Read-only views and aliases of the state above, so callers never hold a second copy of it.
     */
    val initialTransaction: Transaction? get() = baselineSnapshot
    val draftTransaction: Transaction? get() = preloadedTransaction
    val headerModel get() = headerState
    val initialHeader get() = initialHeaderUiModel
    val contentModel get() = reviewDetailLoadState
    val errorTracker get() = inlineErrors
    val dialogEvent get() = alertDialogLiveData
    val saveResult get() = navigateBack
    val brandingProvider get() = brandingResources
    var shouldRotateAddSplitButton = false
    // Delete is enabled while no submit, save or load runs (AllFalseCombiner).
    val isDeleteEnabled get() = isSubmitButtonVisible
    val canNavigateBack = MutableLiveData<Boolean>()
    val resultEvent = MutableLiveData<app.listeners.fields.ActionResult>()
    val openSplitEvent = MutableLiveData<Int>()
    val receiptChooserEvent = MutableLiveData<Pair<android.content.Intent, java.io.File?>>()
    val cameraEvent = MutableLiveData<android.content.Intent>()
    val openReceiptEvent = MutableLiveData<android.content.Intent>()
    /**
     * Each of these forwards its arguments unchanged to the working method named on the right.
     */
    fun loadTransaction(sendScreenAnalytics: Boolean) = fetchTransaction(sendScreenAnalytics)
    fun validate(showErrors: Boolean) = validateFields(showErrors)
    fun submit() = onSubmitButtonPressed()
    fun onReceiptCancelled() = confirmReceiptDeletion()
    fun addReceipt(path: String?, isPdf: Boolean) = updateReceiptViewerState(path, isPdf)
    fun buildSplitItems(transaction: Transaction) = splitUiModels(transaction)
    fun buildObroNixFields(transaction: Transaction) = requiredObroNixFieldUiModels(transaction)
    fun buildFieldStates(transaction: Transaction) = optionalObroNixFieldUiModels(transaction)
    fun createSplit(split: Split, index: Int) = renumberSplit(split, index)
    fun analyticsPropertiesFor(transaction: Transaction, hasValidationError: Boolean) = transactionAnalyticsParams(transaction, hasValidationError)
    fun onSplitUpdated(index: Int, split: Split) = Unit
    suspend fun deleteTransaction() = ConfirmDeleteClickedCoroutine(this)()
    val receiptLookup = MutableLiveData<ReceiptLookupResult?>()
    /**
     * Runs the retry in viewModelScope, so it is cancelled with the view model.
     */
    fun retryReceiptLookup() {
        viewModelScope.launch { retryableReceiptErrorContinuation() }
    }
    /**
     * Marks the receipt lookup as failed with no retry, and resetReceiptState clears it again.
     */
    fun handleNonRetryableReceiptError() { receiptLookup.value = ReceiptLookupResult.NONRETRYABLE_RECEIPT_ERROR }
    /**
     * A property delegated to baselineSnapshot; writing it replaces the baseline that the next
     * save compares against.
     */
    var originalTransaction: Transaction? by this::baselineSnapshot
    val headerUiModel get() = headerState
    // The names SaveTransactionCollector gives these members.
    var savedTransaction: Transaction? by this::baselineSnapshot
    /**
     * Delegates to workingTx, so SaveTransactionCollector edits the same working copy as the
     * screen.
     */
    var transaction: Transaction? by this::workingTx
    val headerLiveData get() = headerState
    val detailLiveData get() = reviewDetailLoadState
    val analytics get() = analyticsProvider
    fun createDetailModel(transaction: Transaction) = buildUiModel(transaction)
    fun resetReceiptState() { receiptLookup.value = null }

    /**
     * Builds the full detail model from one transaction. Sub-models take their errors from
     * inlineErrors when they read them, and locked lines are built for the read-only presentation.
     */
    private fun buildUiModel(transaction: Transaction): TransactionDetailUiModel {
        val taxUiModel = TaxFieldUiModel(transaction, null)
        val typeUiModel = TransactionTypeUiModel(transaction)
        val rejectionNote = RejectionNoteUiModel(transaction)
        val currencyCode = transaction.currencyNumber
        // The locked tax line is dropped only when tax is neither editable nor required.
        val taxLine = if (!taxUiModel.editable && !taxUiModel.required) {
            null
        } else {
            // With rate calculation the text is the formatted amount followed by the selected rate
            // in parentheses; a missing amount is shown as zero.
            val taxText = if (taxUiModel.useTaxRateCalculation) {
                val taxAmount = taxUiModel.taxAmount ?: BigDecimal.ZERO
                "${CurrencyFormatter.instance.formatAmount(taxAmount, currencyCode, true)} (${taxUiModel.taxRate?.selectedTaxRate})"
            } else {
                val taxAmount = taxUiModel.taxAmount ?: BigDecimal.ZERO
                CurrencyFormatter.instance.formatAmount(taxAmount, currencyCode, true)
            }
            DetailLineUiModel(
                "16",
                stringResources.getString(R.string.tax_label),
                taxText,
                null,
                CurrencyFormatter.instance.formatSummary(taxUiModel, true, stringResources),
            )
        }
        val businessJustification = transaction.businessJustification
        val justificationUiModel = BusinessJustificationFieldUiModel(
            businessJustification,
            transaction.businessJustificationRequired,
            null,
        )
        // Built even when the justification is empty or not required.
        val justificationLine = DetailLineUiModel("18", stringResources.getString(R.string.business_justification_label), businessJustification, null, null)
        val requiredFields = requiredObroNixFieldUiModels(transaction)
        val optionalFields = optionalObroNixFieldUiModels(transaction)
        // Locked lines list every ObroNix field, required and optional, ordered by
        // sequenceOrdinal, whereas the editable lists split them into two groups.
        val obroNixLines = transaction.obroNixFields
            .sortedBy { it.sequenceOrdinal }
            .map { DetailLineUiModel(it.id, it.name, it.value, it.valueDescription, null) }
        val splits = splitUiModels(transaction)
        val isSplit = transaction.isUsingSplits
        // The delete button is hidden rather than disabled for transactions that isDeletable
        // rejects.
        val deleteButtonState = if (isDeletable(transaction)) ButtonState.ENABLED else ButtonState.INVISIBLE
        // Split totals exist only for split transactions; otherwise the section is null.
        val splitTotals = if (transaction.isUsingSplits) {
            SplitTotalsUiModel(transaction.splits, transaction, brandingResources)
        } else {
            null
        }
        // Approval locks the transaction. The required and optional field builders also return
        // empty lists for it.
        val isApproved = transaction.status == ClaimStatus.APPROVED
        return TransactionDetailUiModel().copy(
            transactionType = typeUiModel,
            rejectionNote = rejectionNote,
            tax = taxUiModel,
            lockedTax = taxLine,
            businessJustification = justificationUiModel,
            lockedBusinessJustification = justificationLine,
            obroNixFields = requiredFields,
            optionalDetailFields = optionalFields,
            lockedFields = obroNixLines,
            splits = splits,
            splitTotalsSection = splitTotals,
            isUsingSplits = isSplit,
            deleteButtonState = deleteButtonState,
            isTransactionLocked = isApproved,
        )
    }

    // Returns true when a header-level field is missing; errors are only recorded when showErrors is set.
    fun validateFields(showErrors: Boolean = false): Boolean {
        // With no working copy this returns false and clears hasValidationErrors.
        val transaction = workingTx
        var hasErrors = false
        if (transaction != null) {
            val justificationMissing =
                if (transaction.businessJustificationRequired && transaction.businessJustification.isBlank()) {
                    if (showErrors) {
                        inlineErrors.putError(
                            BUSINESS_JUSTIFICATION_FIELD_TAG,
                            stringResources.getString(R.string.business_justification_required_error),
                            ValidationError.BUSINESS_JUSTIFICATION_REQUIRED_BUT_EMPTY,
                        )
                    }
                    true
                } else {
                    false
                }
            // Tax counts as missing only when it is required and has no absolute value; a zero
            // amount that is present passes.
            val taxMissing = if (transaction.taxRequired && transaction.tax?.absoluteValue == null) {
                if (showErrors) {
                    // A transaction with currency conversion info gets the missing-rate message,
                    // and any other gets the empty-value message.
                    val taxError = if (transaction.currencyConversionInfo != null) {
                        TaxError.RATE_REQUIRED_BUT_MISSING
                    } else {
                        TaxError.REQUIRED_BUT_EMPTY
                    }
                    inlineErrors.putError(
                        TAX_FIELD_TAG,
                        stringResources.getString(taxError.stringResId),
                        taxError.analyticsLabel,
                    )
                }
                true
            } else {
                false
            }
            val headerHasErrors = taxMissing || justificationMissing
            var obroNixMissing = false
            // Required ObroNix fields on the transaction are checked only without splits; with
            // splits, validateTransaction checks each split's own fields instead.
            if (!transaction.isUsingSplits) {
                for (obroNixField in transaction.obroNixFields.filter { it.required }) {
                    // Date fields count as empty when they have no date, and every other type when
                    // its text value is null or blank.
                    val isEmpty = when (obroNixField.fieldType) {
                        FieldType.DATE -> obroNixField.date == null
                        else -> obroNixField.value.isNullOrBlank()
                    }
                    if (isEmpty) {
                        if (showErrors) {
                            inlineErrors.putError(
                                obroNixField.id,
                                stringResources.getFormattedString(R.string.cost_allocation_field_required_error, obroNixField.name),
                                ValidationError.COST_ALLOCATION_FIELD_REQUIRED_BUT_EMPTY,
                            )
                        }
                        obroNixMissing = true
                    }
                }
            }
            if (obroNixMissing || headerHasErrors) {
                hasErrors = true
            }
        }
        // Publishing the result here makes submitButtonState re-resolve at once.
        hasValidationErrors.value = hasErrors
        return hasErrors
    }

    /**
     * Maps fields in the given order to typed UI models, each carrying any inline error stored
     * under the field id. Only text and numeric models receive the last-text-field flag.
     */
    fun mapObroNixFieldsToUiModels(fields: List<ObroNixField>, lastTextFieldIndex: Int): List<TimestampedAmount> {
        val uiModels = mutableListOf<TimestampedAmount>()
        // If lastTextFieldIndex is -1, as indexOfLast returns when no text or numeric field
        // exists, no model is flagged.
        fields.forEachIndexed { index: Int, obroNixField ->
            val isLastTextField = index == lastTextFieldIndex
            when (obroNixField.fieldType) {
                FieldType.ALPHANUMERIC -> {
                    uiModels.add(
                        ObroNixTextFieldUiModel(
                            obroNixField,
                            isLastTextField,
                            inlineErrors.getErrorMessage(obroNixField.id),
                        ),
                    )
                }
                FieldType.NUMERIC -> {
                    uiModels.add(
                        ObroNixNumericFieldUiModel(
                            obroNixField,
                            isLastTextField,
                            inlineErrors.getErrorMessage(obroNixField.id),
                        ),
                    )
                }
                FieldType.DATE -> {
                    uiModels.add(
                        ObroNixDateFieldUiModel(
                            obroNixField,
                            inlineErrors.getErrorMessage(obroNixField.id),
                        ),
                    )
                }
                FieldType.DROPDOWN -> {
                    uiModels.add(
                        ObroNixDisplayFieldUiModel(
                            obroNixField,
                            inlineErrors.getErrorMessage(obroNixField.id),
                        ),
                    )
                }
            }
        }
        return uiModels
    }

    /**
     * Shared by buildUiModel and by each validation refresh, so errors put in inlineErrors before
     * a call show up in its output.
     */
    fun optionalObroNixFieldUiModels(transaction: Transaction): List<TimestampedAmount> {
        if (transaction.status == ClaimStatus.APPROVED) {
            return emptyList()
        }
        val fields = transaction.obroNixFields
            .filter { !it.required }
            .sortedBy { it.sequenceOrdinal }
        // Example: sorted optional fields [text, date, numeric, dropdown] give index 2, so only
        // the numeric field is flagged as last.
        val lastTextFieldIndex = fields.indexOfLast {
            !it.required && (it.fieldType == FieldType.NUMERIC || it.fieldType == FieldType.ALPHANUMERIC)
        }
        return mapObroNixFieldsToUiModels(fields, lastTextFieldIndex)
    }

    fun requiredObroNixFieldUiModels(transaction: Transaction): List<TimestampedAmount> {
        if (transaction.status == ClaimStatus.APPROVED) {
            return emptyList()
        }
        val fields = transaction.obroNixFields
            .filter { it.required }
            .sortedBy { it.sequenceOrdinal }
        val lastTextFieldIndex = fields.indexOfLast {
            it.required && (it.fieldType == FieldType.NUMERIC || it.fieldType == FieldType.ALPHANUMERIC)
        }
        return mapObroNixFieldsToUiModels(fields, lastTextFieldIndex)
    }

    /**
     * Each split gets a positional title from its index plus one, so titles follow list order
     * rather than anything stored in the split.
     */
    fun splitUiModels(transaction: Transaction): List<SplitListItemUiModel> {
        return transaction.splits.mapIndexed { index, split ->
            val error = inlineErrors.getErrorMessage(split.id)
            // Index 0 formats split_title_format with "1".
            val title = stringResources.getFormattedString(R.string.split_title_format, (index + 1).toString())
            val name = split.description ?: ""
            // Split amounts are stored as absolute values and given the transaction's sign here,
            // so a negative transaction shows negative splits.
            val signedAmount = split.amountAbs.let {
                if (transaction.isNegative()) {
                    it.negate()
                } else {
                    it
                }
            }
            val formattedAmount = CurrencyFormatter.instance.formatAmount(signedAmount, transaction.currencyNumber, true)
            val plainAmount = CurrencyFormatter.instance.formatAmountWithSymbol(signedAmount, transaction.currencyNumber)
            // The share of the total, divided at four decimal places with HALF_UP and then scaled
            // to a percentage. Example: 1 of 3 gives 0.3333 and then 33.3300. A zero total yields
            // zero instead of dividing by zero.
            val percentage = if (transaction.amount.abs() > BigDecimal.ZERO) {
                split.amountAbs.divide(
                    transaction.amount.abs(),
                    4,
                    RoundingMode.HALF_UP,
                ).multiply(BigDecimal.valueOf(100L))
            } else {
                BigDecimal.ZERO
            }
            val formattedPercentage = LocaleNumbers.formatPercent(percentage)
            // indexOf finds the first equal split, so this flag depends on splits being distinct.
            val isLastApprovedSplit = transaction.splits.indexOf(split) == transaction.splits.lastIndex &&
                transaction.status == ClaimStatus.APPROVED
            // The error is looked up by split.id, which is the key validateTransaction and
            // validateSplitName use.
            SplitListItemUiModel(
                split.id,
                title,
                name,
                formattedAmount,
                plainAmount,
                isLastApprovedSplit,
                formattedPercentage,
                index,
                error,
            )
        }
    }

    /**
     * Saves the working copy as a draft and closes the screen on success. Nothing happens until
     * both the detail model and the working copy exist.
     */
    fun onSaveButtonPressed() {
        val uiModel = reviewDetailLoadState.value
        val transaction = workingTx
        if (uiModel != null && transaction != null) {
            val status = transaction.status
            var hasErrors = false
            // Approved or submitted transactions go through full validation. Any other status is
            // checked only for tax exceeding the amount, so required fields may be empty in a
            // draft.
            if (status != ClaimStatus.APPROVED && status != ClaimStatus.SUBMITTED) {
                // Cleared first so that errors from an earlier validation do not linger in the
                // refreshed models.
                inlineErrors.errors.clear()
                val current = workingTx
                val taxInvalid = if (current == null) {
                    false
                } else {
                    // The models are rebuilt even when tax is valid, which removes errors cleared
                    // just above from the screen.
                    val invalid = !validateTaxAmount()
                    reviewDetailLoadState.value = reviewDetailLoadState.value?.copy(
                        tax = TaxFieldUiModel(current, inlineErrors.taxFieldError),
                        obroNixFields = requiredObroNixFieldUiModels(current),
                        optionalDetailFields = optionalObroNixFieldUiModels(current),
                        splits = splitUiModels(current),
                        inlineErrorList = inlineErrors.errorMessages,
                    )
                    invalid
                }
                if (taxInvalid) {
                    hasErrors = true
                }
            } else if (!validateTransaction()) {
                hasErrors = true
            }
            if (hasErrors) {
                // The event carries the transaction's analytics map plus every recorded error
                // label, joined with commas.
                val params = transactionAnalyticsParams(transaction, true).toMutableMap()
                params["validationerror"] = inlineErrors.errors.values.joinToString(",") { it.label.toString() }
                analyticsProvider.trackEvent("Save Expense Validation Error", params)
            }
            // Also requires the save button to be ENABLED, so a press while loading, saving,
            // submitting or on an approved transaction does nothing.
            if (!hasErrors && saveButtonState.value == ButtonState.ENABLED) {
                viewModelScope.launch {
                    // Switches the save button to LOADING until the save finishes.
                    willSaveDraft.value = true
                    reviewDetailLoadState.value = reviewDetailLoadState.value?.copy(
                        deleteButtonState = if (isDeletable(transaction)) ButtonState.DISABLED else ButtonState.INVISIBLE,
                    )
                    // Repository errors are turned into null by saveTransaction's own catch, which
                    // also shows the error dialog; a failed save therefore mostly arrives below as
                    // null.
                    saveTransaction(false)
                        .catch {
                            // Releases the save button and restores the delete button for errors
                            // that escape that inner handling.
                            willSaveDraft.value = false
                            reviewDetailLoadState.value = reviewDetailLoadState.value?.copy(
                                deleteButtonState = if (isDeletable(transaction)) ButtonState.ENABLED else ButtonState.INVISIBLE,
                            )
                        }
                        .collect { saved ->
                            if (saved != null) {
                                // willSaveDraft stays true here, so the buttons stay locked while
                                // the screen closes.
                                navigateBack.value = true
                            } else {
                                willSaveDraft.value = false
                            }
                        }
                }
            }
        }
    }

    /**
     * Validates fully, then saves any pending changes and submits. The submit path runs only when
     * validation passes and the submit button is ENABLED.
     */
    fun onSubmitButtonPressed() {
        val uiModel = reviewDetailLoadState.value
        val transaction = workingTx
        if (uiModel != null && transaction != null) {
            // Unlike a draft save, submitting always runs every validation, whatever the status.
            val hasErrors = !validateTransaction()
            if (hasErrors) {
                val params = transactionAnalyticsParams(transaction, true).toMutableMap()
                params["validationerror"] = inlineErrors.errors.values.joinToString(",") { it.label.toString() }
                analyticsProvider.trackEvent("Submit Expense Validation Error", params)
            }
            if (!hasErrors && submitButtonState.value == ButtonState.ENABLED) {
                // Switches the submit button to ANIMATING and disables delete, when the
                // transaction is deletable, until the save and submit finish.
                willSubmitReport.value = true
                reviewDetailLoadState.value = reviewDetailLoadState.value?.copy(
                    deleteButtonState = if (isDeletable(transaction)) ButtonState.DISABLED else ButtonState.INVISIBLE,
                )
                viewModelScope.launch {
                    // Emits true either when nothing changed or when the pre-submit save returned
                    // a transaction.
                    saveTransactionIfNeeded().collect { saved ->
                        if (saved) {
                            // The collector is driven directly with true, which starts the
                            // repository submit.
                            SubmitFlowCollector(this@TransactionDetailViewModel, transaction).emit(true)
                        } else {
                            // A failed pre-submit save lands here and releases the submit button
                            // and the delete button.
                            willSubmitReport.value = false
                            reviewDetailLoadState.value = reviewDetailLoadState.value?.copy(
                                deleteButtonState = if (isDeletable(transaction)) ButtonState.ENABLED else ButtonState.INVISIBLE,
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Removing the receipt clears it from the working copy and the header. The flag makes the next
     * save report the deletion to the repository.
     */
    fun confirmReceiptDeletion() {
        updateReceiptViewerState(null, false)
        receiptDeleted = true
        workingTx?.let {
            analyticsProvider.trackEvent(
                "Receipt Deleted",
                transactionAnalyticsParams(it, false),
            )
        }
    }

    /**
     * Starts a save of the working copy against the baseline. Both baselineSnapshot and workingTx
     * must be set, as they are after a successful fetchTransaction, or the assertions throw.
     */
    suspend fun saveTransaction(beforeSubmit: Boolean): Flow<Transaction?> {
        val transaction = workingTx!!.copy(
            businessJustification = workingTx!!.businessJustification,
        )
        val initialTransaction = baselineSnapshot!!
        // The repository call runs here, when the flow is built; beforeSubmit is passed on to
        // SaveTransactionFlow.
        val saving: Flow<Transaction?> = SaveTransactionFlow(transactionDetailRepository.updateReceipt(transaction, initialTransaction, receiptDeleted), this, beforeSubmit)
        // Order matters: onStart turns loading on before anything is emitted, and catch shows the
        // error dialog and turns a failure into null before map handles the result.
        return saving
            .onStart { setLoadingLiveData(true) }
            .catch { error -> SaveTransactionErrorHandler(this@TransactionDetailViewModel).handle(error); emit(null) }
            .map { saved ->
                if (saved != null) {
                    // Both snapshots take the saved transaction, so saveTransactionIfNeeded sees
                    // no changes until the next edit.
                    baselineSnapshot = saved
                    workingTx = saved
                }
                // When a save before a submit succeeds, the loading state is left on so it carries
                // through into the submit step.
                if (!beforeSubmit || saved == null) {
                    setLoadingLiveData(false)
                }
                saved
            }
    }

    /**
     * Emits true at once without a repository call when nothing changed, or when either snapshot
     * is missing. Otherwise it saves and emits whether that save returned a transaction.
     */
    suspend fun saveTransactionIfNeeded(): Flow<Boolean> {
        val initial = baselineSnapshot
        val current = workingTx
        // Uses the transactions' equality, so an edit that restores every original value counts as
        // no change.
        val hasChanges = initial != null && current != null && current != initial
        if (!hasChanges) {
            return flow { emit(true) }
        }
        return saveTransaction(true).map { it != null }
    }

    /**
     * Only rejected or open out-of-pocket transactions can be deleted. Example: an approved
     * out-of-pocket transaction returns false and its delete button is hidden.
     */
    fun isDeletable(transaction: Transaction): Boolean {
        val status = transaction.status
        return (status == ClaimStatus.REJECTED || status == ClaimStatus.OPEN) &&
            transaction.type == PaymentType.OUT_OF_POCKET
    }

    fun onDeleteButtonPressed() {
        // headerState must hold a value, which only a successful load sets, or the assertion
        // throws. Approved transactions get no dialog.
        if (headerState.value!!.transactionStatus != ClaimStatus.APPROVED) {
            // Both buttons clear the dialog first. The OK button then runs the delete in
            // viewModelScope.
            deleteConfirmationDialogLiveData.value = AlertDialogUiModel(
                R.string.delete_expense_dialog_title,
                R.string.delete_expense_dialog_body,
                R.string.delete_expense_dialog_ok,
                { _: android.view.View? ->
                    deleteConfirmationDialogLiveData.value = null
                    // The delete runs in viewModelScope, so leaving the screen cancels it.
                    viewModelScope.launch { ConfirmDeleteClickedCoroutine(this@TransactionDetailViewModel)() }
                },
                R.string.delete_expense_dialog_cancel,
                { _: android.view.View? -> deleteConfirmationDialogLiveData.value = null },
                null, null, false, 0x1C0,
            )
        }
    }

    // Runs every validation and refreshes the inline errors; returns true when the transaction is valid.
    fun validateTransaction(): Boolean {
        // Starts from an empty error store, so the result and the shown errors reflect only this
        // run.
        inlineErrors.errors.clear()
        // Header checks record their errors because showErrors is true, and this also updates
        // hasValidationErrors.
        var hasErrors = validateFields(true)
        val transaction = workingTx
        if (transaction != null) {
            // The tax check runs even when header errors are already found, so all errors are
            // collected in one pass.
            hasErrors = !validateTaxAmount() || hasErrors
            // Split checks apply only to split transactions that have at least one split.
            if (transaction.isUsingSplits && transaction.splits.isNotEmpty()) {
                var splitsValid = true
                transaction.splits.forEachIndexed { index, split ->
                    val nameInvalid = !validateSplitName(index, split)
                    // Finds the first required split field that is empty, by the same empty rule
                    // validateFields uses.
                    val missingField = split.obroNixFields.firstOrNull { obroNixField ->
                        val isEmpty = when (obroNixField.fieldType) {
                            FieldType.DATE -> obroNixField.date == null
                            else -> obroNixField.value.isNullOrBlank()
                        }
                        obroNixField.required && isEmpty
                    }
                    // A split passes only with a non-blank description and no empty required
                    // field. A failing split gets an error under its own id, which splitUiModels
                    // then shows on that row.
                    val splitValid = if (!nameInvalid && missingField == null) {
                        true
                    } else {
                        val splitTitle = stringResources.getFormattedString(R.string.split_title_format, (index + 1).toString())
                        inlineErrors.putError(
                            split.id,
                            stringResources.getFormattedString(R.string.split_fields_required_error, splitTitle),
                            ValidationError.SPLIT_FIELDS_REQUIRED_BUT_EMPTY,
                        )
                        false
                    }
                    splitsValid = splitValid && splitsValid
                }
                // True when any split failed or an earlier header or tax check failed, so those
                // earlier results are carried into the final value.
                val splitsInvalid = !(splitsValid && !hasErrors)

                // Both totals use absolute values; a split with no tax counts as zero.
                var splitAmountTotal = BigDecimal.ZERO
                var splitTaxTotal = BigDecimal.ZERO
                for (split in transaction.splits) {
                    splitAmountTotal = splitAmountTotal.add(split.amountAbs)
                    splitTaxTotal = splitTaxTotal.add(split.taxAbs ?: BigDecimal.ZERO)
                }
                var totalsValid = true
                // compareTo ignores scale, so 100.00 matches 100. Example: splits of 40 and 60 on
                // an amount of -100 balance, while 40 and 50 record the amount_total error.
                if (splitAmountTotal.compareTo(transaction.amount.abs()) != 0) {
                    inlineErrors.putError(
                        "amount_total",
                        stringResources.getString(R.string.split_amount_total_error),
                        ValidationError.SPLIT_AMOUNT_TOTAL_OUT_OF_BALANCE,
                    )
                    totalsValid = false
                }
                // A missing transaction tax counts as zero. Example: split taxes of 5 and none
                // against no transaction tax give 5 against 0 and record tax_total.
                val totalTax = transaction.getTaxAmount()?.abs()
                if (splitTaxTotal.compareTo(totalTax ?: BigDecimal.ZERO) != 0) {
                    inlineErrors.putError(
                        "tax_total",
                        stringResources.getString(R.string.split_tax_total_error),
                        ValidationError.SPLIT_TAX_TOTAL_OUT_OF_BALANCE,
                    )
                    totalsValid = false
                }
                // The final result fails if the totals, any split or any earlier check failed.
                hasErrors = !(totalsValid && !splitsInvalid)
            }
            // Every error-bearing section is rebuilt from the current working copy so the new
            // errors appear together.
            reviewDetailLoadState.value = reviewDetailLoadState.value?.copy(
                tax = TaxFieldUiModel(transaction, inlineErrors.taxFieldError),
                businessJustification = BusinessJustificationFieldUiModel(
                    transaction.businessJustification,
                    transaction.businessJustificationRequired,
                    inlineErrors.getErrorMessage(BUSINESS_JUSTIFICATION_FIELD_TAG),
                ),
                obroNixFields = requiredObroNixFieldUiModels(transaction),
                optionalDetailFields = optionalObroNixFieldUiModels(transaction),
                splits = splitUiModels(transaction),
                inlineErrorList = inlineErrors.errorMessages,
            )
        }
        // Returns true when valid, the opposite sense of validateFields.
        return !hasErrors
    }

    /**
     * Records the same split error that validateTransaction uses for a missing required field when
     * the description is null or blank, and returns false.
     */
    fun validateSplitName(index: Int, split: Split): Boolean {
        if (split.description.isNullOrBlank()) {
            val splitTitle = stringResources.getFormattedString(R.string.split_title_format, (index + 1).toString())
            inlineErrors.putError(
                split.id,
                stringResources.getFormattedString(R.string.split_fields_required_error, splitTitle),
                ValidationError.SPLIT_FIELDS_REQUIRED_BUT_EMPTY,
            )
            return false
        }
        return true
    }

    /**
     * Fails only when the tax's absolute value exceeds the absolute amount. Example: tax 15 on an
     * amount of -10 fails, and tax 10 passes. No working copy or no tax passes.
     */
    fun validateTaxAmount(): Boolean {
        val transaction = workingTx
        if (transaction != null) {
            val taxAmount = transaction.tax?.absoluteValue
            if (taxAmount != null && taxAmount > transaction.amount.abs()) {
                inlineErrors.putError(
                    TAX_FIELD_TAG,
                    stringResources.getString(R.string.tax_greater_than_amount_error),
                    ValidationError.TAX_GREATER_THAN_AMOUNT,
                )
                return false
            }
        }
        return true
    }

    /**
     * Reloads the transaction and rebuilds both models. It first shows a loading skeleton with
     * delete hidden.
     */
    fun fetchTransaction(sendScreenAnalytics: Boolean) {
        reviewDetailLoadState.value = TransactionDetailUiModel().copy(
            isLoading = true,
            deleteButtonState = ButtonState.INVISIBLE,
        )
        // Only updates an existing header; before the first successful load this leaves
        // headerState null.
        headerState.value = headerState.value?.copy(
            isLoading = true,
            showTaxLine = !transactionDetailRepository.isTaxDisabled() &&
                !transactionDetailRepository.isTaxHidden(),
        )
        viewModelScope.launch {
            // A preloaded transaction is fetched with loadReceipt, and otherwise with
            // getTransaction.
            val transactionResult: Flow<Transaction?> = if (preloadedTransaction != null) {
                transactionDetailRepository.loadReceipt()
            } else {
                transactionDetailRepository.getTransaction()
            }
            // isLoading turns on when collection starts and off at the first emission, including
            // the null that follows an error.
            transactionResult
                .onStart { isLoading.value = true }
                .catch { error ->
                    // A failed load shows its error with a retry, not the skeleton forever.
                    Timber.e(error.message ?: "Error has occurred while loading transaction")
                    // Replaces the model with one carrying the error; its retry reloads without
                    // resending the screen analytics event.
                    reviewDetailLoadState.value = TransactionDetailUiModel().copy(
                        deleteButtonState = ButtonState.INVISIBLE,
                        loadError = LoadError(
                            stringResources.getString(com.sylatix.smartdata.R.string.generic_error_title),
                            stringResources.getString(com.sylatix.smartdata.R.string.generic_error_message),
                            null,
                            stringResources.getString(com.sylatix.smartdata.R.string.retry),
                            { _: android.view.View? -> fetchTransaction(false) },
                            null, null, null, null, 0x1E4,
                        ),
                    )
                    // The null lets collect clear isLoading without setting any transaction.
                    emit(null)
                }
                .collect { transaction ->
                    isLoading.value = false
                    if (transaction != null) {
                        // A new header is built from the loaded transaction instead of copied, so
                        // it replaces any header set before.
                        headerState.value = TransactionDetailHeaderUiModel(transaction, false)
                        // Both snapshots start equal, so no save runs before a submit until the
                        // user edits something.
                        baselineSnapshot = transaction
                        workingTx = transaction
                        reviewDetailLoadState.value = buildUiModel(transaction)
                        if (sendScreenAnalytics) {
                            analyticsProvider.trackEvent(
                                "Transaction Detail",
                                transactionAnalyticsParams(transaction, false),
                            )
                        }
                    }
                }
        }
    }

    /**
     * Returns the split with its description replaced by the positional title for index plus one,
     * for example index 2 formatted with "3".
     */
    fun renumberSplit(split: Split, index: Int): Split {
        val splitName = stringResources.getFormattedString(
            R.string.split_title_format,
            (index + 1).toString(),
        )
        return split.copy(description = splitName)
    }

    /**
     * Builds a fresh mutable copy of the transaction's analytics map, so callers may add keys such
     * as validationerror.
     */
    fun transactionAnalyticsParams(transaction: Transaction, hasValidationError: Boolean): Map<String, String> {
        return transaction.toAnalyticsMap(hasValidationError).toMutableMap()
    }

    /**
     * Also drives the detail model: while loading, inline errors are hidden and delete shows
     * LOADING. Afterwards the errors return from inlineErrors, and delete is enabled or hidden by
     * isDeletable.
     */
    fun setLoadingLiveData(isVisible: Boolean) {
        isLoading.value = isVisible
        reviewDetailLoadState.value = reviewDetailLoadState.value?.copy(
            inlineErrorList = if (isVisible) emptyList() else inlineErrors.errorMessages,
            deleteButtonState = if (isVisible) {
                ButtonState.LOADING
            } else if (workingTx?.let { isDeletable(it) } == true) {
                ButtonState.ENABLED
            } else {
                ButtonState.INVISIBLE
            },
        )
    }

    /**
     * Does nothing until both the working copy and the detail model exist. A null path marks the
     * receipt as absent and any other path as present.
     */
    fun updateReceiptViewerState(path: String?, isPdf: Boolean) {
        val wtx = workingTx
        if (wtx != null && reviewDetailLoadState.value != null) {
            workingTx = wtx.copy(
                receiptStatus = if (path == null) ReceiptLookupResult.NO_RECEIPT else ReceiptLookupResult.RECEIPT_EXISTS,
                receiptFilePath = path,
                receiptIsPdf = isPdf,
            )
            // Only the header's receipt fields change, so the rest of the header keeps its values.
            headerState.value = headerState.value?.copy(
                receiptImgFilePath = path,
                receiptIsPdf = isPdf,
                receiptPlaceholderType = TransactionDetailHeaderUiModel.ReceiptPlaceholderType.NO_RECEIPT,
            )
        }
    }

    /** Runs a dialog button: 0 retries the save, 1 to 3 only close the dialog. */
    class DialogActionLambda(private val actionId: Int, private val viewModel: TransactionDetailViewModel) : () -> Unit {
        override fun invoke() {
            // Any id other than 0 to 3 throws NullPointerException.
            when (this.actionId) {
                0 -> { viewModel.onSaveButtonPressed() }

                1, 2, 3 -> {
                    viewModel.alertDialogLiveData.value = null
                }

                else -> {
                    throw NullPointerException()
                }
            }
        }
    }

    /**
     * Turns a save failure into one of three dialogs and clears willSubmitReport, which also
     * covers failures of the save that runs before a submit.
     */
    class SaveTransactionErrorHandler(private val viewModel: TransactionDetailViewModel) {
        fun handle(error: Throwable) {
            val message = error.message
            Timber.e(message ?: "Error has occurred while saving transaction")
            val err = error
            // LoadException gets a retry button that runs onSaveButtonPressed again; the other two
            // cases only offer a dismiss button.
            if (err is LoadException) {
                val okAction = TransactionDetailViewModel.DialogActionLambda(0, viewModel)
                val dismissAction = TransactionDetailViewModel.DialogActionLambda(1, viewModel)
                viewModel.alertDialogLiveData.setValue(dialog(R.string.load_error_dialog_title, R.string.load_error_dialog_body, R.string.dialog_retry, okAction, dismissAction))
            } else {
                if (err is UnrecoverableException) {
                    val dismissAction = TransactionDetailViewModel.DialogActionLambda(2, viewModel)
                    viewModel.alertDialogLiveData.setValue(dialog(R.string.error_dialog_title, R.string.save_error_unrecoverable_body, R.string.dialog_ok, null, dismissAction))
                } else {
                    val dismissAction = TransactionDetailViewModel.DialogActionLambda(3, viewModel)
                    viewModel.alertDialogLiveData.setValue(dialog(R.string.error_dialog_title, R.string.save_error_generic_body, R.string.dialog_ok, null, dismissAction))
                }
            }
            // Runs for every error type.
            viewModel.willSubmitReport.value = false
        }
    }

    /**
     * Save button rule: hidden for approved transactions, LOADING while saving, and ENABLED only
     * when not submitting and neither the detail model nor isLoading reports loading. Example: a
     * null detail model gives DISABLED, because its isLoading is not false.
     */
    object ButtonStateResolver : kotlin.jvm.functions.Function5<TransactionDetailUiModel?, TransactionDetailHeaderUiModel?, Boolean?, Boolean?, Boolean?, ButtonState> {

        override fun invoke(p1: TransactionDetailUiModel?, p2: TransactionDetailHeaderUiModel?, p3: Boolean?, p4: Boolean?, p5: Boolean?): ButtonState {
            val status: ButtonState
            if (p2?.transactionStatus == ClaimStatus.APPROVED) {
                status = ButtonState.INVISIBLE
            } else if (p3 == true) {
                status = ButtonState.LOADING
            } else {
                // A null value fails these checks, so a source that has not emitted yet keeps the
                // button DISABLED.
                if (p4 == false && p1?.isLoading == false && p5 == false) {
                    status = ButtonState.ENABLED
                } else {
                    status = ButtonState.DISABLED
                }
            }
            return status
        }
    }

    /**
     * Submit button rule: INVISIBLE without a detail model, for a status that is not submittable,
     * while the header loads or after a load error; ANIMATING while submitting; ENABLED when all
     * four flags are false; DISABLED otherwise.
     */
    object AnimatingButtonStateResolver : kotlin.jvm.functions.Function6<TransactionDetailHeaderUiModel?, TransactionDetailUiModel?, Boolean?, Boolean?, Boolean?, Boolean?, ButtonState> {

        override fun invoke(p1: TransactionDetailHeaderUiModel?, p2: TransactionDetailUiModel?, p3: Boolean?, p4: Boolean?, p5: Boolean?, p6: Boolean?): ButtonState {
            var submittable: Boolean? = null
            var loading: Boolean? = null
            if (p2 != null) {
                submittable = p1?.transactionStatus?.isSubmittable
                // A null header gives null here, which is not false, so the check passes and the
                // button can still show.
                if (submittable != false) {
                    loading = p1?.isLoading
                    if (loading != true && p2.loadError == null) {
                        if (p4 == true) {
                            return ButtonState.ANIMATING
                        }
                        // A null flag is not false, so any flag that has not emitted keeps the
                        // button DISABLED.
                        if (p3 == false && p4 == false && p6 == false && p5 == false) {
                            return ButtonState.ENABLED
                        }
                        return ButtonState.DISABLED
                    }
                }
            }
            return ButtonState.INVISIBLE
        }
    }

    class SequenceComparator<T> : java.util.Comparator<T> {
        override fun compare(a: T, b: T): Int {
            // Elements must be ObroNixField, or the cast throws ClassCastException.
            // compareValues orders a null sequenceOrdinal before any non-null one.
            val actual1 = a as ObroNixField
            val actual2 = b as ObroNixField
            return kotlin.comparisons.compareValues(actual1.sequenceOrdinal, actual2.sequenceOrdinal)
        }
    }

    /**
     * Example: (false, false, null) gives true, while (false, true, false) gives false.
     */
    object AllFalseCombiner : kotlin.jvm.functions.Function3<Boolean?, Boolean?, Boolean?, Boolean> {

        override fun invoke(p1: Boolean?, p2: Boolean?, p3: Boolean?): Boolean {
            var request = false
            if (p2 != true && p1 != true && p3 != true) {
                request = true
            }
            return request
        }
    }

    /**
     * Handles a failed repository submit: it picks a dialog by error type, clears willSubmitReport
     * and restores the delete button for the transaction captured when submit started.
     */
    class SubmitErrorHandler internal constructor(private val viewModel: TransactionDetailViewModel, private val transaction: Transaction) {
        fun handle(error: Throwable) {
            var dialog: AlertDialogUiModel
            val message = error.message
            Timber.e(message ?: "Error has occurred while submitting transaction")
            if (error is LoadException) {
                // Retry closes the dialog and calls onSubmitButtonPressed, so validation and the
                // change check run again.
                val retry = { viewModel.alertDialogLiveData.value = null; viewModel.onSubmitButtonPressed() }
                val dismiss = DialogActionLambda(1, viewModel)
                dialog = dialog(R.string.load_error_dialog_title, R.string.load_error_dialog_body, R.string.dialog_retry, retry, dismiss)
            } else {
                if (error is UnrecoverableException) {
                    val dismiss = DialogActionLambda(2, viewModel)
                    dialog = dialog(R.string.error_dialog_title, R.string.submit_error_unrecoverable_body, R.string.dialog_ok, null, dismiss)
                } else {
                    val dismiss = DialogActionLambda(3, viewModel)
                    dialog = dialog(R.string.error_dialog_title, R.string.submit_error_generic_body, R.string.dialog_ok, null, dismiss)
                }
            }
            viewModel.alertDialogLiveData.setValue(dialog)
            viewModel.willSubmitReport.setValue(false)
            val model = viewModel.reviewDetailLoadState.getValue()
            // Delete returns to ENABLED only if the captured transaction is deletable, and is
            // hidden otherwise.
            viewModel.reviewDetailLoadState.setValue(model?.copy(deleteButtonState = if (viewModel.isDeletable(transaction)) ButtonState.ENABLED else ButtonState.INVISIBLE))
        }
    }

    class SubmitCompletionHandler {
        fun handle(throwable: Throwable?) {
            // Only touches the TaskCounter object; nothing else happens on completion.
            TaskCounter.instance
        }
    }

    /**
     * Receives the outcome of the pre-submit step: false releases the submit button, and true
     * submits the working copy.
     */
    class SubmitFlowCollector(private val viewModel: TransactionDetailViewModel, private val transaction: Transaction) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            if (!value) {
                viewModel.willSubmitReport.setValue(false)
            } else {
                TaskCounter.instance
                // workingTx must be non-null when true is emitted, or the assertion throws. Error
                // handling uses the transaction passed to this collector, not the current one.
                val transactionId = viewModel.workingTx!!.transactionId
                val accountId = viewModel.workingTx!!.accountId
                // Errors go to SubmitErrorHandler, completion in either case to
                // SubmitCompletionHandler, and each value emitted on success to
                // SubmitSuccessCollector.
                viewModel.transactionDetailRepository.submitTransaction(transactionId, accountId)
                    .catch { error -> SubmitErrorHandler(viewModel, transaction).handle(error) }
                    .onCompletion { cause -> SubmitCompletionHandler().handle(cause) }
                    .collect(TransactionDetailViewModel.SubmitSuccessCollector(viewModel))
            }
        }
    }

    /**
     * Handles each value the submit flow emits: it sends the Submit Expense event for the current
     * working copy and posts SUBMIT_SUCCESS to the screen.
     */
    class SubmitSuccessCollector(private val viewModel: TransactionDetailViewModel) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            val current = viewModel.workingTx
            if (current != null) {
                var params = viewModel.transactionAnalyticsParams(current, true)
                viewModel.analyticsProvider.trackEvent("Submit Expense", params)
            }
            Timber.d("Submission successful")
            // resultEvent is how the screen learns of success; willSubmitReport is not cleared
            // here.
            viewModel.resultEvent.setValue(app.listeners.fields.ActionResult.SUBMIT_SUCCESS)
        }
    }

    /**
     * Holds the inline error keys and the dialog builder. The builder wraps okAction in a click
     * listener, leaves the OK listener null when okAction is null, and picks one of two final
     * constants by whether okAction is given.
     */
    companion object {
        /**
         * Key for tax errors in inlineErrors, written by validateFields and validateTaxAmount.
         */
        const val TAX_FIELD_TAG = "tax_field"
        /**
         * Key for the business justification error, read back when validateTransaction rebuilds
         * the justification model.
         */
        const val BUSINESS_JUSTIFICATION_FIELD_TAG = "business_justification_field"


        /** An alert with a title, a message, an OK button and its action, and a dismiss action. */
        fun dialog(title: Int, message: Int, ok: Int, okAction: (() -> Unit)?, dismissAction: () -> Unit) = AlertDialogUiModel(
            title, message, ok, okAction?.let { action -> { _: android.view.View? -> action() } }, null, null,
            { _: android.view.View? -> dismissAction() }, null, false, if (okAction == null) 0x1B8 else 0x1B0,
        )
    }
}
