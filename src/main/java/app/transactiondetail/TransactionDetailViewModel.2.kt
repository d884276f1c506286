package app.transactiondetail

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
import app.bulkedit2.ClaimStatus
import app.bulkedit2.PaymentType
import app.bulkedit2.ReceiptLookupResult
import app.bulkedit2.Transaction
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
import app.ui.validation.InlineErrors
import app.ui.validation.TaxFieldErrors
import app.ui.validation.ValidationError
import app.util.convertCurrency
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
    var baselineSnapshot: Transaction? = null
    var workingTx: Transaction? = null
    var isInitialized = false
    var locale: Locale? = null
    var receiptDeleted = false
    val inlineErrors = InlineErrors()

    val headerState: MutableLiveData<TransactionDetailHeaderUiModel> = MutableLiveData()
    val reviewDetailLoadState: MutableLiveData<TransactionDetailUiModel> = MutableLiveData()
    val navigateBack = MutableLiveData<Boolean>()
    val isAlertDialogVisible = MutableLiveData<Boolean>(false)
    val alertDialogLiveData = MutableLiveData<AlertDialogUiModel?>(null)
    val alternateAlertDialogLiveData = MutableLiveData<AlertDialogUiModel?>(null)
    val deleteConfirmationDialogLiveData = MutableLiveData<AlertDialogUiModel?>(null)
    val willSaveDraft = MutableLiveData<Boolean>(false)
    val willSubmitReport = MutableLiveData<Boolean>(false)
    val isLoading = MutableLiveData<Boolean>(false)
    val hasValidationErrors = MutableLiveData<Boolean>(false)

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
    ) { _, _, _, _, _ -> ButtonState.ENABLED }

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
    ) { _, _, _, _, _, _ -> ButtonState.ENABLED }

    val isDraftButtonVisible: LiveData<Boolean> = CombinedLiveData4(
        headerState,
        willSubmitReport,
        willSaveDraft,
        isLoading,
    ) { _, _, _, _ -> true }

    val isSubmitButtonVisible: LiveData<Boolean> = CombinedLiveData3(
        willSubmitReport,
        willSaveDraft,
        isLoading,
    ) { _, _, _ -> true }

    private fun buildUiModel(transaction: Transaction): TransactionDetailUiModel {
        val taxUiModel = TaxFieldUiModel(transaction, null)
        val typeUiModel = TransactionTypeUiModel(transaction)
        val rejectionNote = RejectionNoteUiModel(transaction)
        val currencyCode = transaction.currencyCode
        // The tax line is left out only when tax is neither enabled nor required.
        val taxLine = if (!taxUiModel.isEnabled && !taxUiModel.isRequired) {
            null
        } else {
            val taxText = if (taxUiModel.hasTaxRate) {
                // A missing tax amount is shown as zero rather than leaving the line blank.
                val taxAmount = taxUiModel.taxAmount ?: BigDecimal.ZERO
                "${CurrencyFormatter.format(taxAmount, currencyCode, true)} (${taxUiModel.taxRate?.label})"
            } else {
                val taxAmount = taxUiModel.taxAmount ?: BigDecimal.ZERO
                CurrencyFormatter.format(taxAmount, currencyCode, true)
            }
            DetailLineUiModel(
                "16",
                stringResources.getString(2131822808),
                taxText,
                null,
                CurrencyFormatter.formatTaxSummary(taxUiModel, true, stringResources),
            )
        }
        val businessJustification = transaction.businessJustification
        val justificationUiModel = BusinessJustificationFieldUiModel(
            businessJustification,
            transaction.isBusinessJustificationRequired,
        )
        val justificationLine = DetailLineUiModel("18", stringResources.getString(2131822797), businessJustification, null)
        val requiredFields = requiredObroNixFieldUiModels(transaction)
        val optionalFields = optionalObroNixFieldUiModels(transaction)
        // Built from every field, required or not, ordered by displayOrder, whatever the status.
        val obroNixLines = transaction.obroNixFields
            .sortedBy { it.displayOrder }
            .map { DetailLineUiModel(it.id, it.label, it.value, it.displayValue) }
        val splits = splitUiModels(transaction)
        val isSplit = transaction.isSplit
        val deleteButtonState = if (isDeletable(transaction)) ButtonState.ENABLED else ButtonState.INVISIBLE
        // Totals exist only for split transactions; otherwise the model carries null.
        val splitTotals = if (transaction.isSplit) {
            SplitTotalsUiModel(transaction.splits, transaction, brandingResources)
        } else {
            null
        }
        val isApproved = transaction.status == ClaimStatus.APPROVED
        return TransactionDetailUiModel(
            typeUiModel,
            rejectionNote,
            taxUiModel,
            taxLine,
            justificationUiModel,
            justificationLine,
            requiredFields,
            optionalFields,
            obroNixLines,
            splits,
            splitTotals = splitTotals,
            isSplit = isSplit,
            deleteButtonState = deleteButtonState,
            isApproved = isApproved,
        )
    }

    // Returns true when a header-level field is missing; errors are only recorded when showErrors is set.
    fun validateFields(showErrors: Boolean = false): Boolean {
        val transaction = workingTx
        var hasErrors = false
        if (transaction != null) {
            val justificationMissing =
                if (transaction.isBusinessJustificationRequired && transaction.businessJustification.isBlank()) {
                    if (showErrors) {
                        inlineErrors.addError(
                            BUSINESS_JUSTIFICATION_FIELD_TAG,
                            stringResources.getString(2131820843),
                            ValidationError.BUSINESS_JUSTIFICATION_REQUIRED_BUT_EMPTY,
                        )
                    }
                    true
                } else {
                    false
                }
            // Only a null tax amount counts as missing; a zero amount passes. Foreign-currency
            // transactions get the rate-required message instead.
            val taxMissing = if (transaction.isTaxEnabled && transaction.tax?.amount == null) {
                if (showErrors) {
                    val taxError = if (transaction.isForeignCurrency()) {
                        TaxFieldErrors.RATE_REQUIRED_BUT_MISSING
                    } else {
                        TaxFieldErrors.REQUIRED_BUT_EMPTY
                    }
                    inlineErrors.addError(
                        TAX_FIELD_TAG,
                        stringResources.getString(taxError.errorStringRes),
                        taxError.analyticsLabel,
                    )
                }
                true
            } else {
                false
            }
            val headerHasErrors = taxMissing || justificationMissing
            var obroNixMissing = false
            // Split transactions have their cost allocation fields checked per split in
            // validateTransaction, so header-level fields are skipped here.
            if (!transaction.isSplit) {
                for (obroNixField in transaction.obroNixFields.filter { it.isRequired }) {
                    // A date field is empty only when dateValue is null; any other type is empty
                    // when its value is null or blank.
                    val isEmpty = when (obroNixField.type) {
                        FieldType.DATE -> obroNixField.dateValue == null
                        else -> obroNixField.value.isNullOrBlank()
                    }
                    if (isEmpty) {
                        if (showErrors) {
                            inlineErrors.addError(
                                obroNixField.id,
                                stringResources.getFormattedString(2131820847, obroNixField.label),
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
        // Published even when showErrors is false, so a silent check still updates the submit
        // button's inputs.
        hasValidationErrors.value = hasErrors
        return hasErrors
    }

    fun mapObroNixFieldsToUiModels(fields: List<ObroNixField>, lastTextFieldIndex: Int): List<TimestampedAmount> {
        val uiModels = mutableListOf<TimestampedAmount>()
        fields.forEachIndexed { index: Int, obroNixField ->
            val isLastTextField = index == lastTextFieldIndex
            when (obroNixField.type) {
                FieldType.ALPHANUMERIC -> {
                    uiModels.add(
                        ObroNixTextFieldUiModel(
                            obroNixField,
                            isLastTextField,
                            inlineErrors.errorFor(obroNixField.id),
                        ),
                    )
                }
                FieldType.NUMERIC -> {
                    uiModels.add(
                        ObroNixNumericFieldUiModel(
                            obroNixField,
                            isLastTextField,
                            inlineErrors.errorFor(obroNixField.id),
                        ),
                    )
                }
                FieldType.DATE -> {
                    uiModels.add(
                        ObroNixDateFieldUiModel(
                            obroNixField,
                            inlineErrors.errorFor(obroNixField.id),
                        ),
                    )
                }
                FieldType.LIST -> {
                    uiModels.add(
                        ObroNixDisplayFieldUiModel(
                            obroNixField,
                            inlineErrors.errorFor(obroNixField.id),
                        ),
                    )
                }
            }
        }
        return uiModels
    }

    fun optionalObroNixFieldUiModels(transaction: Transaction): List<TimestampedAmount> {
        // Approved transactions get no editable cost allocation fields; their values still appear
        // as read-only lines built from all fields in buildUiModel.
        if (transaction.status == ClaimStatus.APPROVED) {
            return emptyList()
        }
        val fields = transaction.obroNixFields
            .filter { !it.isRequired }
            .sortedBy { it.displayOrder }
        // Index within the filtered, sorted list, used to mark the last text or numeric field. It
        // is -1 when there is none, and then no field is marked.
        val lastTextFieldIndex = fields.indexOfLast {
            !it.isRequired && (it.type == FieldType.NUMERIC || it.type == FieldType.ALPHANUMERIC)
        }
        return mapObroNixFieldsToUiModels(fields, lastTextFieldIndex)
    }

    fun requiredObroNixFieldUiModels(transaction: Transaction): List<TimestampedAmount> {
        if (transaction.status == ClaimStatus.APPROVED) {
            return emptyList()
        }
        val fields = transaction.obroNixFields
            .filter { it.isRequired }
            .sortedBy { it.displayOrder }
        val lastTextFieldIndex = fields.indexOfLast {
            it.isRequired && (it.type == FieldType.NUMERIC || it.type == FieldType.ALPHANUMERIC)
        }
        return mapObroNixFieldsToUiModels(fields, lastTextFieldIndex)
    }

    fun splitUiModels(transaction: Transaction): List<SplitListItemUiModel> {
        return transaction.splits.mapIndexed { index, split ->
            val error = inlineErrors.errorFor(split.id)
            // Split titles are numbered from one, so index 0 is titled with "1".
            val title = stringResources.getFormattedString(2131822749, (index + 1).toString())
            val name = split.name ?: ""
            // Split amounts are stored unsigned; the transaction's sign is applied to each one for
            // display, so a split of 20.00 on a negative transaction shows as -20.00.
            val signedAmount = split.amountAbs.let {
                if (transaction.isNegative) {
                    it.negate()
                } else {
                    it
                }
            }
            val formattedAmount = CurrencyFormatter.format(signedAmount, transaction.currencyCode, true)
            val plainAmount = CurrencyFormatter.formatPlain(signedAmount, transaction.currencyCode)
            // The zero guard avoids a division-by-zero ArithmeticException. The quotient keeps
            // four decimals with HALF_UP before scaling, so the percentage has two: 33.33 of
            // 100.00 gives 0.3333, which becomes 33.3300.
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
            // True only for the last split, and only when the transaction is approved.
            val isLastApprovedSplit = transaction.splits.indexOf(split) == transaction.splits.lastIndex &&
                transaction.status == ClaimStatus.APPROVED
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

    fun onSaveButtonPressed() {
        val uiModel = reviewDetailLoadState.value
        val transaction = workingTx
        if (uiModel != null && transaction != null) {
            val status = transaction.status
            var hasErrors = false
            // Open and rejected drafts are saved after only the tax-not-above-amount check, so
            // missing required fields do not block a draft. Approved and submitted transactions go
            // through full validation.
            if (status != ClaimStatus.APPROVED && status != ClaimStatus.SUBMITTED) {
                // Cleared first so errors from an earlier attempt do not survive;
                // validateTaxAmount then records its error before the UI models below read
                // inlineErrors.
                inlineErrors.errors.clear()
                val current = workingTx
                val taxInvalid = if (current == null) {
                    false
                } else {
                    val invalid = !validateTaxAmount()
                    reviewDetailLoadState.value = reviewDetailLoadState.value?.copy(
                        taxField = reviewDetailLoadState.value?.taxField?.copy(
                            errorMessage = inlineErrors.taxFieldError(),
                        ),
                        requiredObroNixFields = requiredObroNixFieldUiModels(current),
                        optionalObroNixFields = optionalObroNixFieldUiModels(current),
                        splits = splitUiModels(current),
                        errors = inlineErrors.errorItems(),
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
                val params = transactionAnalyticsParams(transaction, true).toMutableMap()
                params["validationerror"] = inlineErrors.analyticsSummary()
                analyticsProvider.trackEvent("Save Expense Validation Error", params)
            }
            if (!hasErrors && saveButtonState.value == ButtonState.ENABLED) {
                viewModelScope.launch {
                    willSaveDraft.value = true
                    // The delete button is disabled during the save and set back to enabled, when
                    // allowed, if the flow fails.
                    reviewDetailLoadState.value = reviewDetailLoadState.value?.copy(
                        deleteButtonState = if (isDeletable(transaction)) ButtonState.DISABLED else ButtonState.INVISIBLE,
                    )
                    saveTransaction(false)
                        .catch {
                            willSaveDraft.value = false
                            reviewDetailLoadState.value = reviewDetailLoadState.value?.copy(
                                deleteButtonState = if (isDeletable(transaction)) ButtonState.ENABLED else ButtonState.INVISIBLE,
                            )
                        }
                        .collect { saved ->
                            if (saved != null) {
                                navigateBack.value = true
                            }
                        }
                }
            }
        }
    }

    fun onSubmitButtonPressed() {
        val uiModel = reviewDetailLoadState.value
        val transaction = workingTx
        if (uiModel != null && transaction != null) {
            val hasErrors = !validateTransaction()
            if (hasErrors) {
                val params = transactionAnalyticsParams(transaction, true).toMutableMap()
                params["validationerror"] = inlineErrors.analyticsSummary()
                analyticsProvider.trackEvent("Submit Expense Validation Error", params)
            }
            if (!hasErrors && submitButtonState.value == ButtonState.ENABLED) {
                // Set before launching so the button states reflect the submit at once.
                willSubmitReport.value = true
                reviewDetailLoadState.value = reviewDetailLoadState.value?.copy(
                    deleteButtonState = if (isDeletable(transaction)) ButtonState.DISABLED else ButtonState.INVISIBLE,
                )
                viewModelScope.launch {
                    // A failed or null save resets the submit flag and re-enables deletion where
                    // it is allowed; success navigates back.
                    saveTransactionIfNeeded().collect { saved ->
                        if (saved) {
                            navigateBack.value = true
                        } else {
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

    fun confirmReceiptDeletion() {
        updateReceiptViewerState(null, false)
        // Recorded so the next save can tell the repository the receipt was removed.
        receiptDeleted = true
        workingTx?.let {
            analyticsProvider.trackEvent(
                "Receipt Deleted",
                transactionAnalyticsParams(it, false),
            )
        }
    }

    suspend fun saveTransaction(beforeSubmit: Boolean): Flow<Transaction?> {
        // Throws if called before a transaction has loaded, since workingTx and baselineSnapshot
        // are only set once a load or save succeeds.
        val transaction = workingTx!!.copy(
            businessJustification = workingTx!!.businessJustification,
        )
        val initialTransaction = baselineSnapshot!!
        // receiptDeleted is passed along so the save can act on a receipt removed in this session.
        return transactionDetailRepository.saveTransaction(transaction, initialTransaction, receiptDeleted)
            .onStart { setLoadingLiveData(true) }
            .catch { emit(null) }
            .map { saved ->
                if (saved != null) {
                    // The saved result becomes the new baseline as well as the working copy, so a
                    // later saveTransactionIfNeeded sees no changes until the user edits again.
                    baselineSnapshot = saved
                    workingTx = saved
                }
                // When saving before a submit, the loading state is left on so it carries through
                // into the submit step.
                if (!beforeSubmit) {
                    setLoadingLiveData(false)
                }
                saved
            }
    }

    suspend fun saveTransactionIfNeeded(): Flow<Boolean> {
        val initial = baselineSnapshot
        val current = workingTx
        // Relies on Transaction's equality. With either snapshot missing, or nothing changed, no
        // save is attempted and success is reported at once, so submit goes ahead.
        val hasChanges = initial != null && current != null && current != initial
        if (!hasChanges) {
            return flow { emit(true) }
        }
        return saveTransaction(true).map { it != null }
    }

    fun isDeletable(transaction: Transaction): Boolean {
        val status = transaction.status
        // Only out-of-pocket transactions that are open or rejected may be deleted.
        return (status == ClaimStatus.REJECTED || status == ClaimStatus.OPEN) &&
            transaction.type == PaymentType.OUT_OF_POCKET
    }

    fun onDeleteButtonPressed() {
        // Throws if the header has not been set. Approved transactions never get the confirmation
        // dialog.
        if (headerState.value!!.claimStatus != ClaimStatus.APPROVED) {
            deleteConfirmationDialogLiveData.value = AlertDialogUiModel(
                title = 2131822694,
                description = 2131822691,
                okButton = 2131822693,
                okOnPress = OkOnPress { deleteConfirmationDialogLiveData.value = null },
                errorButton = 2131822692,
                dismissOnAction = DismissOnAction { deleteConfirmationDialogLiveData.value = null },
            )
        }
    }

    // Runs every validation and refreshes the inline errors; returns true when the transaction is valid.
    fun validateTransaction(): Boolean {
        inlineErrors.errors.clear()
        var hasErrors = validateFields(true)
        val transaction = workingTx
        if (transaction != null) {
            // validateTaxAmount comes first so it runs, and records its inline error, even when
            // hasErrors is already true; with the operands swapped, || would skip it.
            hasErrors = !validateTaxAmount() || hasErrors
            if (transaction.isSplit && transaction.splits.isNotEmpty()) {
                var splitsValid = true
                transaction.splits.forEachIndexed { index, split ->
                    val nameInvalid = !validateSplitName(index, split)
                    val missingField = split.obroNixFields.firstOrNull { obroNixField ->
                        val isEmpty = when (obroNixField.type) {
                            FieldType.DATE -> obroNixField.dateValue == null
                            else -> obroNixField.value.isNullOrBlank()
                        }
                        obroNixField.isRequired && isEmpty
                    }
                    val splitValid = if (!nameInvalid && missingField == null) {
                        true
                    } else {
                        val splitTitle = stringResources.getFormattedString(2131822749, (index + 1).toString())
                        inlineErrors.addError(
                            split.id,
                            stringResources.getFormattedString(2131820849, splitTitle),
                            ValidationError.SPLIT_FIELDS_REQUIRED_BUT_EMPTY,
                        )
                        false
                    }
                    splitsValid = splitValid && splitsValid
                }
                // True when any split failed or header validation had already failed, so the
                // earlier result from validateFields and validateTaxAmount is carried into the
                // reassignment of hasErrors below rather than lost.
                val splitsInvalid = !(splitsValid && !hasErrors)

                var splitAmountTotal = BigDecimal.ZERO
                var splitTaxTotal = BigDecimal.ZERO
                for (split in transaction.splits) {
                    splitAmountTotal = splitAmountTotal.add(split.amountAbs)
                    splitTaxTotal = splitTaxTotal.add(split.taxAbs ?: BigDecimal.ZERO)
                }
                var totalsValid = true
                // compareTo ignores scale where BigDecimal.equals does not, so 10.0 and 10.00
                // count as balanced. Splits hold absolute amounts, so the comparison uses the
                // absolute transaction amount.
                if (splitAmountTotal.compareTo(transaction.amount.abs()) != 0) {
                    inlineErrors.addError(
                        "amount_total",
                        stringResources.getString(2131820848),
                        ValidationError.SPLIT_AMOUNT_TOTAL_OUT_OF_BALANCE,
                    )
                    totalsValid = false
                }
                // Converted into the transaction's currency before comparison because the split
                // tax amounts are summed without any conversion.
                val totalTax = transaction.totalTax()?.convertCurrency(transaction)?.abs()
                // A null total tax and a split with no tax both count as zero, so a transaction
                // with no tax balances when no split carries tax.
                if (splitTaxTotal.compareTo(totalTax ?: BigDecimal.ZERO) != 0) {
                    inlineErrors.addError(
                        "tax_total",
                        stringResources.getString(2131820850),
                        ValidationError.SPLIT_TAX_TOTAL_OUT_OF_BALANCE,
                    )
                    totalsValid = false
                }
                // Replaces hasErrors outright, so every earlier failure must already be folded
                // into splitsInvalid; a split transaction is valid only when both totals balance
                // and no field or split error was found.
                hasErrors = !(totalsValid && !splitsInvalid)
            }
            // Rebuilt after validation so every field model picks up the errors just recorded.
            reviewDetailLoadState.value = reviewDetailLoadState.value?.copy(
                taxField = reviewDetailLoadState.value?.taxField?.copy(
                    errorMessage = inlineErrors.taxFieldError(),
                ),
                businessJustification = reviewDetailLoadState.value?.businessJustification?.copy(
                    errorMessage = inlineErrors.errorFor(BUSINESS_JUSTIFICATION_FIELD_TAG),
                ),
                requiredObroNixFields = requiredObroNixFieldUiModels(transaction),
                optionalObroNixFields = optionalObroNixFieldUiModels(transaction),
                splits = splitUiModels(transaction),
                errors = inlineErrors.errorItems(),
            )
        }
        return !hasErrors
    }

    fun validateSplitName(index: Int, split: Split): Boolean {
        if (split.name.isNullOrBlank()) {
            val splitTitle = stringResources.getFormattedString(2131822749, (index + 1).toString())
            inlineErrors.addError(
                split.id,
                stringResources.getFormattedString(2131820849, splitTitle),
                ValidationError.SPLIT_FIELDS_REQUIRED_BUT_EMPTY,
            )
            return false
        }
        return true
    }

    fun validateTaxAmount(): Boolean {
        val transaction = workingTx
        if (transaction != null) {
            val taxAmount = transaction.tax?.amount
            // Tax equal to the amount is allowed. The amount is compared as an absolute value, so
            // with an amount of -50.00, a tax of 60 fails and a tax of 50 passes.
            if (taxAmount != null && taxAmount > transaction.amount.abs()) {
                inlineErrors.addError(
                    TAX_FIELD_TAG,
                    stringResources.getString(2131820851),
                    ValidationError.TAX_GREATER_THAN_AMOUNT,
                )
                return false
            }
        }
        return true
    }

    fun fetchTransaction(sendScreenAnalytics: Boolean) {
        // A placeholder model with the delete button hidden is shown until the transaction
        // arrives.
        reviewDetailLoadState.value = TransactionDetailUiModel(
            isLoading = true,
            deleteButtonState = ButtonState.INVISIBLE,
        )
        headerState.value = headerState.value?.copy(
            isLoading = true,
            showTaxLine = !transactionDetailRepository.isTaxDisabled() &&
                !transactionDetailRepository.isTaxHidden(),
        )
        viewModelScope.launch {
            // The preloadedTransaction argument only chooses which repository source is used; the
            // repository supplies the transaction itself.
            val transactionResult = if (preloadedTransaction != null) {
                transactionDetailRepository.getPreloadedTransaction()
            } else {
                transactionDetailRepository.fetchTransaction()
            }
            transactionResult
                .onStart { isLoading.value = true }
                .catch { emit(null) }
                .collect { transaction ->
                    isLoading.value = false
                    if (transaction != null) {
                        // Both references start as the same loaded transaction; edits replace
                        // workingTx with copies, which leaves the baseline intact for change
                        // detection.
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

    fun renumberSplit(split: Split, index: Int): Split {
        // Names are rebuilt from the position, so renumbering after a removal keeps them
        // sequential from one.
        val splitName = stringResources.getFormattedString(
            2131822749,
            (index + 1).toString(),
        )
        return split.copy(name = splitName)
    }

    fun transactionAnalyticsParams(transaction: Transaction, hasValidationError: Boolean): Map<String, String> {
        return transaction.analyticsParams(hasValidationError).toMutableMap()
    }

    fun setLoadingLiveData(isVisible: Boolean) {
        isLoading.value = isVisible
        reviewDetailLoadState.value = reviewDetailLoadState.value?.copy(
            errors = if (isVisible) emptyList() else inlineErrors.errorItems(),
            deleteButtonState = if (isVisible) {
                ButtonState.LOADING
            } else {
                ButtonState.ENABLED
            },
        )
    }

    fun updateReceiptViewerState(path: String?, isPdf: Boolean) {
        val wtx = workingTx
        if (wtx != null && reviewDetailLoadState.value != null) {
            // The receipt status follows the path: null means no receipt, anything else means one
            // exists.
            workingTx = wtx.copy(
                receiptStatus = if (path == null) ReceiptLookupResult.NO_RECEIPT else ReceiptLookupResult.RECEIPT_EXISTS,
                receiptFilePath = path,
                receiptIsPdf = isPdf,
            )
            headerState.value = headerState.value?.copy(
                receiptImgFilePath = path,
                receiptIsPdf = isPdf,
                receiptState = TransactionDetailHeaderUiModel.ReceiptState.NO_RECEIPT,
            )
        }
    }

    companion object {
        /**
         * Keys under which tax and justification errors are stored in inlineErrors; they must
         * match the keys used to read them back.
         */
        const val TAX_FIELD_TAG = "tax_field"
        const val BUSINESS_JUSTIFICATION_FIELD_TAG = "business_justification_field"
    }
}
