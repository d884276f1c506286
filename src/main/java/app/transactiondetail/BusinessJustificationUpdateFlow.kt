/*
 * Sends the transaction's business justification to the server as one replace operation on the
 * description field, then builds a Transaction from the patch response and emits it. The
 * repository's selfUrl must be set before this runs, and it is overwritten with the link the
 * response returns.
 */
package app.transactiondetail

import app.bulkedit2.Transaction
import app.bulkedit2.copy
import com.sylatix.smartdata.api.models.PatchListApiModel
import kotlinx.coroutines.flow.FlowCollector

class BusinessJustificationUpdateFlow(
    private val newTransaction: Transaction,
    private val repository: TransactionDetailRepositoryImpl
) {
    suspend operator fun FlowCollector<Transaction>.invoke() {
            val modifications = listOf(
                PatchListApiModel(
                    "description",
                    "replace",
                    newTransaction.businessJustification
                )
            )
            val response = repository
                .transactionsApi
                .patchTransactionByUrl(
                    repository.selfUrl!!,
                    modifications
                )
            // When the response has no self link, the repository's fallback URL is stored instead,
            // so later patches still have a URL to use.
            val newSelfUrl = response.links?.self?.linkHref ?: repository.fallbackSelfUrl
            repository.selfUrl = newSelfUrl
            // Flags that the response does not carry come from the datastore or are kept from the
            // submitted transaction.
            val newTransactionResponse =
                Transaction(response, null, false, false, false, null, null, false, null, null, false, 0xFFE).copy(
                    businessJustificationRequired = repository.datastore.businessJustificationRequired(),
                    taxRequired = repository.datastore.taxRequired(),
                    receiptIsPdf = newTransaction.receiptIsPdf,
                    isUsingSplits = newTransaction.isUsingSplits
                )
            emit(newTransactionResponse)
        }
}
