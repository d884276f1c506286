package app.transaction.detail.ui

import android.text.SpannableString
import app.bulkedit2.ClaimStatus
import app.bulkedit2.PaymentType
import app.currency.model.CurrencyConversionInfo
import app.dialog.ButtonState
import app.model.field.TimestampedAmount
import app.ui.validation.LoadError

/** The Kotlin copy() that the detail view model calls on the Java header model; every value not named is kept. */
fun TransactionDetailHeaderUiModel.copy(
    transactionName: String? = this.transactionName,
    transactionDate: String? = this.transactionDate,
    transactionAmount: String? = this.transactionAmount,
    transactionAmountForAccessibility: String? = this.transactionAmountForAccessibility,
    transactionStatus: ClaimStatus? = this.transactionStatus,
    transactionType: PaymentType? = this.transactionType,
    showConversionInfo: Boolean = this.showConversionInfo,
    currencyConversionInfo: CurrencyConversionInfo? = this.currencyConversionInfo,
    statusIndicatorColorRes: Int = this.statusIndicatorColorRes,
    statusTextRes: Int? = this.statusTextRes,
    receiptImgFilePath: String? = this.receiptImgFilePath,
    receiptIsPdf: Boolean = this.receiptIsPdf,
    receiptPlaceholderType: TransactionDetailHeaderUiModel.ReceiptPlaceholderType? = this.receiptPlaceholderType,
    isLoading: Boolean = this.isLoading,
    rejectionNote: String? = this.rejectionNote,
    reviewerName: SpannableString? = this.reviewerName,
    reviewedDate: String? = this.reviewedDate,
    tax: String? = this.tax,
    showTaxLine: Boolean = this.showTaxLine
) = TransactionDetailHeaderUiModel(
    transactionName, transactionDate, transactionAmount, transactionAmountForAccessibility, transactionStatus, transactionType,
    showConversionInfo, currencyConversionInfo, statusIndicatorColorRes, statusTextRes, receiptImgFilePath, receiptIsPdf,
    receiptPlaceholderType, isLoading, rejectionNote, reviewerName, reviewedDate, tax, showTaxLine
)

/** The Kotlin copy() that the detail view model and screen call on the Java detail model; every value not named is kept. */
fun TransactionDetailUiModel.copy(
    rejectionNote: RejectionNoteUiModel? = this.rejectionNote,
    transactionType: TransactionTypeUiModel? = this.transactionType,
    tax: TaxFieldUiModel? = this.tax,
    lockedTax: DetailLineUiModel? = this.lockedTax,
    businessJustification: BusinessJustificationFieldUiModel? = this.businessJustification,
    lockedBusinessJustification: DetailLineUiModel? = this.lockedBusinessJustification,
    obroNixFields: List<TimestampedAmount> = this.obroNixFields,
    optionalDetailFields: List<TimestampedAmount> = this.optionalDetailFields,
    lockedFields: List<TimestampedAmount> = this.lockedFields,
    splits: List<SplitListItemUiModel> = this.splits,
    inlineErrorList: List<String> = this.inlineErrorList,
    isLoading: Boolean = this.isLoading,
    isOptionalDetailsExpanded: Boolean = this.isOptionalDetailsExpanded,
    splitTotalsSection: SplitTotalsUiModel? = this.splitTotalsSection,
    isUsingSplits: Boolean = this.isUsingSplits,
    deleteButtonState: ButtonState? = this.deleteButtonState,
    isTransactionLocked: Boolean = this.isTransactionLocked,
    loadError: LoadError? = this.loadError
) = TransactionDetailUiModel(
    rejectionNote, transactionType, tax, lockedTax, businessJustification, lockedBusinessJustification, obroNixFields,
    optionalDetailFields, lockedFields, splits, inlineErrorList, isLoading, isOptionalDetailsExpanded, splitTotalsSection,
    isUsingSplits, deleteButtonState, isTransactionLocked, loadError
)

/** The Kotlin copy() that the detail screen calls on the Java transaction type row; every value not named is kept. */
fun TransactionTypeUiModel.copy(
    transactionType: PaymentType? = this.transactionType,
    splitsEnabled: Boolean = this.splitsEnabled,
    numberOfSplits: Int = this.numberOfSplits,
    isTransactionLocked: Boolean = this.isTransactionLocked
) = TransactionTypeUiModel(transactionType, splitsEnabled, numberOfSplits, isTransactionLocked)

/** The Kotlin copy() that the detail screen calls on the Java justification row; every value not named is kept. */
fun BusinessJustificationFieldUiModel.copy(
    businessJustification: String? = this.businessJustification,
    isRequired: Boolean = this.isRequired,
    errorMessage: String? = this.errorMessage
) = BusinessJustificationFieldUiModel(businessJustification, isRequired, errorMessage)
