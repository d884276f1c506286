/*
 * Builds one Flow of a fully mapped Transaction from the transaction details API model by
 * combining three sources: a receipt flow and an allocations flow from the repository, and a list
 * of tax rates. The receipt and allocation flows are zipped first, and ReceiptTransactionMapper
 * turns each pair into a Transaction without splits or tax rates. That result is then zipped with
 * the tax rate flow, and TransactionSplitsMapper adds the splits and tax rates. Because zip pairs
 * elements in order and stops when either side ends, the result emits only as many values as the
 * source that emits the fewest.
 */
package app.transactiondetail

import app.tax.TaxRateDropdownValue
import app.bulkedit2.ClaimStatus
import app.bulkedit2.Transaction
import com.sylatix.smartdata.api.transactions.models.TransactionDetailsApiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.zip

class GetTransactionFlow(
    private val transactionDetailRepository: TransactionDetailRepositoryImpl,
    private val transactionDetailsApiModel: TransactionDetailsApiModel
) {
    suspend operator fun invoke(): Flow<Transaction> {


        val receiptFlow = transactionDetailRepository.getReceiptFlow()

        // The `!!` throws a NullPointerException when the model has no transaction, before any
        // flow is built.
        val transactionApiModel = transactionDetailsApiModel.transaction!!

        // Tax rates are only loaded for "M" and "A" transactions that are not approved yet
        val taxRateFlow: Flow<List<TaxRateDropdownValue>> = if (transactionDetailRepository.datastore.isTaxRateEnabled() &&
            transactionDetailRepository.datastore.isTaxEditable() &&
            (transactionApiModel.type == "M" || transactionApiModel.type == "A") &&
            (transactionApiModel.status != ClaimStatus.APPROVED.apiCode)
        ) {
            // getTaxRates runs only when the flow is collected, not when invoke is called.
            flow {
                emit(transactionDetailRepository.getTaxRates())
            }
        } else {
            // flowOf emits exactly one empty list, so the zip below still produces a Transaction;
            // an empty flow would end the zip with no output.
            flowOf(emptyList())
        }

        val allocationsFlow = transactionDetailRepository.getAllocationsFlow(transactionDetailsApiModel)

        val transactionWithoutTaxRateFlow = receiptFlow.zip(
            allocationsFlow
        ) { receiptResult, allocationsResult ->
            ReceiptTransactionMapper(
                transactionDetailRepository = transactionDetailRepository,
                receiptResult = receiptResult,
                allocationsResult = allocationsResult,
                transactionDetailsApiModel = transactionDetailsApiModel
            ).map()
        }

        return transactionWithoutTaxRateFlow.zip(
            taxRateFlow
        ) { transactionWithoutTaxRate, taxRateResult ->
            TransactionSplitsMapper(
                taxRateResult = taxRateResult,
                transactionWithoutTaxRate = transactionWithoutTaxRate,
                transactionDetailsApiModel = transactionDetailsApiModel
            ).map()
        }
    }
}
