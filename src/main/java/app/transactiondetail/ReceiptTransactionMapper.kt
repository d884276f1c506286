package app.transactiondetail

import app.currency.CurrencyFormatter
import app.obronix.field.ObroNixField
import app.model.currency.CurrencyConversionInfo
import app.tax.Tax
import app.bulkedit2.ClaimStatus
import app.bulkedit2.PaymentType
import app.bulkedit2.Review
import app.bulkedit2.Transaction
import app.util.roundToCurrencyDigitsDefault
import com.sylatix.smartdata.api.transactions.models.TransactionDetailsApiModel

/**
 * Builds a Transaction from the API model plus the loaded receipt state and cost allocation
 * fields. Tax rates and splits are added later by TransactionSplitsMapper.
 */
class ReceiptTransactionMapper(
    private val transactionDetailRepository: TransactionDetailRepositoryImpl,
    private val receiptResult: ReceiptState,
    private val allocationsResult: List<ObroNixField>,
    private val transactionDetailsApiModel: TransactionDetailsApiModel
) {
    /**
     * Missing API values fall back to empty strings, MERCHANT, UNKNOWN or a zero amount, so this
     * still returns a Transaction when the API transaction is null.
     */
    fun map(): Transaction {
        val taxEnabled = transactionDetailRepository.datastore.isTaxEnabled()
        val taxEditable = transactionDetailRepository.datastore.isTaxEditable()
        val justificationEnabled = transactionDetailRepository.datastore.isJustificationEnabled()
        // The amount goes through Double before it is rounded to the default digits of the
        // currency code. With no amount, it becomes the zero amount for that code, or for an empty
        // code when none is given.
        return Transaction(
            id = transactionDetailsApiModel.transaction?.transactionGuid ?: "",
            accountGuid = transactionDetailsApiModel.transaction?.accountGuid ?: "",
            corporateGuid = transactionDetailsApiModel.transaction?.corpGuid ?: "",
            selfLink = transactionDetailsApiModel.transaction?.links?.self?.linkHref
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
            paymentType = PaymentType.values()
                .firstOrNull { it.apiCode == transactionDetailsApiModel.transaction?.type }
                ?: PaymentType.MERCHANT,
            status = transactionDetailsApiModel.transaction?.status
                ?.let { ClaimStatus.fromApiCode(it) }
                ?: ClaimStatus.UNKNOWN,
            tax = transactionDetailsApiModel.primaryTax?.let { Tax(it) },
            taxEnabled = taxEnabled,
            taxEditable = taxEditable,
            currencyNumber = transactionDetailsApiModel.transaction?.currencyCode
                ?: "",
            conversionDetails = if (transactionDetailsApiModel.wasConverted) {
                // Built only when the API reports a conversion, and then the API transaction must
                // be non-null.
                CurrencyConversionInfo(
                    transactionDetailsApiModel.transaction!!
                )
            } else {
                null
            },
            justification = transactionDetailsApiModel.transaction?.businessJustification?.description
                ?: "",
            justificationEnabled = justificationEnabled,
            receiptStatus = receiptResult.receiptStatus,
            receiptUri = receiptResult.imageFilePath,
            isPdf = receiptResult.isPdf,
            fields = allocationsResult,
            // A review is always present, its values stay null without review details
            review = transactionDetailsApiModel.reviewDetails?.firstOrNull()
                .let { reviewDetails ->
                    Review(
                        reviewDetails?.reviewers?.firstOrNull()?.displayName,
                        reviewDetails?.reviewedDateTime?.substringBefore(" ")
                            ?.let {
                                // Only the text before the first space of the reviewed timestamp
                                // is passed on. Without a space, the whole string is used.
                                org.threeten.bp.LocalDate.parse(
                                    it,
                                    org.threeten.bp.format.DateTimeFormatter.a_4
                                )
                            },
                        reviewDetails?.comments
                    )
                }
        )
    }
}
