/*
 * Completes a Transaction by turning each API split into a Split based on the transaction and
 * attaching the available tax rates. For each split, it sums the absolute rounded amounts and
 * taxes of the other splits, builds its allocation fields, and copies the rounded absolute amount
 * and tax onto a base split made from the transaction. Approved transactions take allocations
 * directly from the API. Other transactions fill the transaction's own fields by matching
 * fieldGuid and try to parse date values with each field's date format.
 */
package app.transactiondetail

import app.currency.CurrencyFormatter
import app.obronix.field.ObroNixField
import app.obronix.field.FieldType
import app.split.Split
import app.tax.TaxRateDropdownValue
import app.bulkedit2.ClaimStatus
import app.bulkedit2.Transaction
import app.bulkedit2.copy
import app.split.copy
import app.util.roundTransactionAmount
import com.sylatix.smartdata.api.transactions.models.TransactionDetailsApiModel
import java.util.Locale

class TransactionSplitsMapper(
    private val taxRateResult: List<TaxRateDropdownValue>,
    private val transactionWithoutTaxRate: Transaction,
    private val transactionDetailsApiModel: TransactionDetailsApiModel
) {
    fun map(): Transaction {
        val apiSplits = transactionDetailsApiModel.splits.orEmpty()
        val splits = apiSplits.map { split ->
            val remainingSplits = apiSplits
                .filter { it != split }
            // remainingSplits drops every split equal to the current one, comparing with equals.
            // With amounts 10, -4 and 6, the first split gets 4 + 6 = 10, because each other
            // amount is rounded and made absolute before it is added.
            val restSplitsAmountSum = remainingSplits
                .fold(CurrencyFormatter.instance.zeroAmount(transactionWithoutTaxRate.currencyNumber)) { acc, otherSplit ->
                    acc.add(
                        roundTransactionAmount((otherSplit.amount ?: 0.0).toBigDecimal()
                            .abs(), transactionWithoutTaxRate)
                    )
                }
            // Computed the same way as the amount sum, with a null taxAmount counting as 0.
            val restSplitsTaxSum = remainingSplits
                .fold(CurrencyFormatter.instance.zeroAmount(transactionWithoutTaxRate.currencyNumber)) { acc, otherSplit ->
                    acc.add(
                        roundTransactionAmount((otherSplit.taxAmount ?: 0.0).toBigDecimal()
                            .abs(), transactionWithoutTaxRate)
                    )
                }

            // The base split supplies the field list used below and the defaults for everything
            // the final copy does not override.
            val baseSplit = Split.fromTransaction(transactionWithoutTaxRate)

            // When approved, a null split.allocations yields null, which orEmpty in the final copy
            // turns into an empty list.
            val allocations = if (transactionWithoutTaxRate.status == ClaimStatus.APPROVED) {
                split.allocations?.map {
                    ObroNixField(
                        id = it.fieldGuid ?: "",
                        name = it.fieldDescription ?: "",
                        sequenceOrdinal = it.sequenceId ?: 0,
                        value = it.value,
                        valueDescription = it.valueDescription
                    )
                }
            } else {
                // Every field of the base split is kept. A field with no allocation whose
                // fieldGuid matches ends up with null valueId, value, valueDescription and date.
                baseSplit
                    .obroNixFields.map { field ->
                        val allocationApiModel = split.allocations
                            ?.find { it.fieldGuid == field.id }
                        val dateValue = allocationApiModel?.let { allocationModel ->
                            val value = allocationModel.value
                            val dateFormat = field.dateFormat
                            // Parsing is attempted only for non-dropdown fields that have both a
                            // date format and a value.
                            if (dateFormat == null || value == null || field.fieldType == FieldType.DROPDOWN) {
                                null
                            } else {
                                // appendPattern throws IllegalArgumentException for an invalid
                                // pattern, and parse throws DateTimeParseException for text that
                                // does not match. Either one leaves the date null, so the raw
                                // value is kept as text instead.
                                try {
                                    val locale = Locale.getDefault()
                                    val formatterBuilder = org.threeten.bp.format.DateTimeFormatterBuilder()
                                    formatterBuilder.appendPattern(dateFormat)
                                    org.threeten.bp.LocalDate.parse(value, formatterBuilder.toFormatter(locale))
                                } catch (e: org.threeten.bp.format.DateTimeParseException) {
                                    null
                                } catch (e: IllegalArgumentException) {
                                    null
                                }
                            }
                        }
                        // Only one of value and date is filled: a parsed date clears the text
                        // value.
                        field.copy(
                            valueId = allocationApiModel?.valueGuid,
                            value = if (dateValue == null) allocationApiModel?.value else null,
                            valueDescription = allocationApiModel?.valueDescription,
                            date = dateValue
                        )
                    }
            }

            // Amounts are rounded and then stored as absolute values. taxAbs stays null when the
            // transaction has no tax, whatever the split's taxAmount is.
            baseSplit.copy(
                id = split.splitGuid ?: "",
                description = split.description ?: "",
                amountAbs = roundTransactionAmount((split.amount ?: 0.0).toBigDecimal(), transactionWithoutTaxRate).abs(),
                taxAbs = if (transactionWithoutTaxRate.tax != null)
                    roundTransactionAmount((split.taxAmount ?: 0.0).toBigDecimal(), transactionWithoutTaxRate).abs()
                else null,
                transactionStatus = transactionWithoutTaxRate.status,
                sumOfOtherSplitsAmountAbs = roundTransactionAmount(restSplitsAmountSum,
                    transactionWithoutTaxRate
                ).abs(),
                sumOfOtherSplitsTaxAbs = roundTransactionAmount(restSplitsTaxSum,
                    transactionWithoutTaxRate
                ).abs(),
                obroNixFields = allocations.orEmpty()
            )
        }
        // isUsingSplits is true only when the API returned at least one split; otherwise splits is
        // an empty list.
        return transactionWithoutTaxRate.copy(
            taxRates = taxRateResult,
            splits = splits,
            isUsingSplits = transactionDetailsApiModel.splits.orEmpty().isNotEmpty()
        )
    }

}
