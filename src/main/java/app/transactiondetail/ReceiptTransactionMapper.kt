/*
 * Turns the transaction details API model, a receipt result and a list of allocation fields into a
 * Transaction that has no splits or tax rates yet. map reads three settings from the repository's
 * datastore, then fills a default Transaction through copy. Wherever the API value is null it uses
 * an empty string, a zero amount or an enum default instead. GetTransactionFlow creates one mapper
 * for each zipped receipt and allocation pair and calls map once.
 */
package app.transactiondetail

import app.currency.CurrencyFormatter
import app.obronix.field.ObroNixField
import app.model.currency.CurrencyConversionInfo
import app.tax.Tax
import app.bulkedit2.ClaimStatus
import app.bulkedit2.PaymentType
import app.bulkedit2.Review
import app.bulkedit2.Transaction
import app.bulkedit2.copy
import app.split.roundToCurrencyDigitsDefault
import com.sylatix.smartdata.api.transactions.models.TransactionDetailsApiModel

class ReceiptTransactionMapper(
    private val transactionDetailRepository: TransactionDetailRepositoryImpl,
    private val receiptResult: ReceiptResult,
    private val allocationsResult: List<ObroNixField>,
    private val transactionDetailsApiModel: TransactionDetailsApiModel
) {
    fun map(): Transaction {
        val taxEnabled = transactionDetailRepository.datastore.taxRequired()
        val taxEditable = transactionDetailRepository.datastore.isTaxEditable()
        val justificationEnabled = transactionDetailRepository.datastore.businessJustificationRequired()
        // With a null transaction, every id and name becomes an empty string. The amount goes from
        // Double to BigDecimal and is rounded to the currency's digits, and a null amount falls
        // back to the formatter's zero for that currency code. An unmatched type code becomes
        // MERCHANT, and a null status becomes UNKNOWN. Tax is set only when primaryTax is present.
        return Transaction().copy(
            transactionId = transactionDetailsApiModel.transaction?.transactionGuid ?: "",
            accountId = transactionDetailsApiModel.transaction?.accountGuid ?: "",
            corpId = transactionDetailsApiModel.transaction?.corpGuid ?: "",
            link = transactionDetailsApiModel.transaction?.links?.self?.linkHref
                ?: "",
            name = transactionDetailsApiModel.transaction?.name ?: "",
            transactionDate = transactionDetailsApiModel.transaction?.transactionDate,
            amount = transactionDetailsApiModel.transaction?.amount?.toDouble()
                ?.toBigDecimal()
                ?.roundToCurrencyDigitsDefault(
                    transactionDetailsApiModel.transaction?.currencyCode ?: ""
                ) ?: CurrencyFormatter.instance.zeroAmount(
                transactionDetailsApiModel.transaction?.currencyCode ?: ""
            ),
            type = PaymentType.values()
                .firstOrNull { it.apiCode == transactionDetailsApiModel.transaction?.type }
                ?: PaymentType.MERCHANT,
            status = transactionDetailsApiModel.transaction?.status
                ?.let { ClaimStatus.fromApiCode(it) }
                ?: ClaimStatus.UNKNOWN,
            tax = transactionDetailsApiModel.primaryTax?.let { Tax(it) },
            taxRequired = taxEnabled,
            taxEditable = taxEditable,
            currencyNumber = transactionDetailsApiModel.transaction?.currencyCode
                ?: "",
            currencyConversionInfo = if (transactionDetailsApiModel.wasConverted) {
                // This `!!` throws if wasConverted is true while the transaction is null, even
                // though the fields above tolerate a null transaction.
                CurrencyConversionInfo(
                    transactionDetailsApiModel.transaction!!
                )
            } else {
                null
            },
            businessJustification = transactionDetailsApiModel.transaction?.businessJustification?.description
                ?: "",
            businessJustificationRequired = justificationEnabled,
            receiptStatus = receiptResult.receiptStatus,
            receiptFilePath = receiptResult.imageFilePath,
            receiptIsPdf = receiptResult.isPdf,
            obroNixFields = allocationsResult,
            // A review is always present, its values stay null without review details
            review = transactionDetailsApiModel.reviewDetails?.firstOrNull()
                .let { reviewDetails ->
                    Review(
                        reviewDetails?.reviewers?.firstOrNull()?.displayName,
                        reviewDetails?.reviewedDateTime?.substringBefore(" ")
                            ?.let {
                                // reviewedDateTime is cut at its first space, so a date followed
                                // by a time keeps only the date part. That part must be ISO
                                // yyyy-MM-dd, or parse throws a DateTimeParseException, which is
                                // not caught here.
                                org.threeten.bp.LocalDate.parse(
                                    it,
                                    org.threeten.bp.format.DateTimeFormatter.ISO_LOCAL_DATE
                                )
                            },
                        reviewDetails?.comments
                    )
                }
        )
    }
}
