package app.bulkedit2

import app.model.currency.CurrencyConversionInfo
import app.obronix.field.ObroNixField
import app.split.Split
import app.tax.Tax
import app.tax.TaxRateDropdownValue
import java.math.BigDecimal
import org.threeten.bp.LocalDate

/**
 * The Kotlin copy() that the detail screen's view model, repository and mappers call on the Java Transaction;
 * every value not named is kept.
 */
fun Transaction.copy(
    transactionId: String = this.transactionId,
    accountId: String = this.accountId,
    corpId: String = this.corpId,
    link: String = this.link,
    name: String = this.name,
    transactionDate: LocalDate? = this.transactionDate,
    amount: BigDecimal = this.amount,
    type: PaymentType = this.type,
    status: ClaimStatus = this.status,
    tax: Tax? = this.tax,
    taxRequired: Boolean = this.taxRequired,
    taxEditable: Boolean = this.taxEditable,
    taxRates: List<TaxRateDropdownValue> = this.taxRates,
    currencyNumber: String = this.currencyNumber,
    currencyConversionInfo: CurrencyConversionInfo? = this.currencyConversionInfo,
    businessJustification: String = this.businessJustification,
    businessJustificationRequired: Boolean = this.businessJustificationRequired,
    receiptStatus: ReceiptLookupResult = this.receiptStatus,
    receiptFilePath: String? = this.receiptFilePath,
    receiptIsPdf: Boolean = this.receiptIsPdf,
    obroNixFields: List<ObroNixField> = this.obroNixFields,
    review: Review? = this.review,
    splits: List<Split> = this.splits,
    isUsingSplits: Boolean = this.isUsingSplits
) = Transaction(
    transactionId, accountId, corpId, link, name, transactionDate, amount, type, status, tax, taxRequired, taxEditable,
    taxRates, currencyNumber, currencyConversionInfo, businessJustification, businessJustificationRequired,
    receiptStatus, receiptFilePath, receiptIsPdf, obroNixFields, review, splits, isUsingSplits
)

/** The Kotlin copy() that the detail screen calls on the Java Tax; every value not named is kept. */
fun Tax.copy(
    absoluteValue: BigDecimal? = this.absoluteValue,
    taxRateId: String? = this.taxRateId,
    taxRatePercent: BigDecimal? = this.taxRatePercent
) = Tax(absoluteValue, taxRateId, taxRatePercent)
