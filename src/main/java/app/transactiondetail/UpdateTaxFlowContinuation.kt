/*
 * Syncs a transaction's tax with the server by comparing the edited tax against the stored
 * primaryTaxUrl. It creates a tax when one exists locally without a URL, deletes when a URL exists
 * without a local tax, and patches when both taxes and the URL exist. Each path that succeeds
 * emits exactly one value, either the server's Tax or null. A successful create or patch replaces
 * primaryTaxUrl with the returned self link, so later calls choose their branch from it.
 */
package app.transactiondetail

import app.bulkedit2.Transaction
import app.network.interceptor.RepositoryHttpError
import app.tax.Tax
import app.ui.validation.UnrecoverableException
import app.util.roundTransactionAmount
import java.math.RoundingMode
import com.sylatix.smartdata.api.models.PatchListApiModel
import com.sylatix.smartdata.api.tax.models.CreateTaxApiModel
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Tax?>.updateTaxFlow(
    repository: TransactionDetailRepositoryImpl,
    transaction: Transaction,
    originalTransaction: Transaction
) {
    val tax = transaction.tax
    val taxUrl = repository.primaryTaxUrl

    // This is the create case, and the transaction guid must already be set, since !! throws
    // otherwise.
    if (tax != null && taxUrl == null) {
        // create tax:
        val transactionId = repository.transactionGuid!!
        val taxAmount = transaction.getTaxAmount()?.toDouble()
        val taxRate = tax.taxRateId
        // The rate value is looked up by id in the transaction's own rate list; with no match, the
        // percentage is sent as null.
        val taxRateValue = transaction.taxRates.firstOrNull { it.id == tax.taxRateId }?.value?.toDouble()

        val taxFile =
            CreateTaxApiModel(amount = taxAmount, type = "P", currencyCode = transaction.currencyNumber, transactionGuid = transactionId, taxRateGuid = taxRate, percentage = taxRateValue)
        val taxPost = repository.taxApi.createTax(transactionId, taxFile)
        // Storing the new self link sends the next call to the patch or delete branch; a response
        // without links leaves the URL null.
        repository.primaryTaxUrl = taxPost.links?.self?.linkHref

        val typeTax = Tax(taxPost)
        emit(typeTax)
    } else if (tax == null && taxUrl != null) {
        // delete tax:
        val deleteTax = repository.taxApi.deleteTaxes(taxUrl)
        // Only a successful delete clears the URL and emits null; a failure keeps the URL and
        // throws.
        if(deleteTax.isSuccessful) {
            repository.primaryTaxUrl = null
            emit(null)
        } else {
            val responseCode = deleteTax.raw().code
            // Any status from 400 to 499 is unrecoverable, so 404 lands here, while 503 becomes a
            // RepositoryHttpError carrying the raw message.
            if (responseCode in 400..499 ) {
                throw UnrecoverableException(
                    responseCode,
                    "400 level error from delete tax"
                )
            } else {
                throw RepositoryHttpError(responseCode, deleteTax.raw().message)
            }
        }
    } else if (tax != null && originalTransaction.tax != null && taxUrl != null) {
        // Entries are added only for changed fields, so the list can be empty, and the PATCH is
        // still sent.
        val taxFile = mutableListOf<PatchListApiModel>()
        val originalTax = originalTransaction.tax
        if ((transaction.isNegative() && !originalTransaction.isNegative()) || (tax.absoluteValue != originalTax.absoluteValue)) {
            // The amount is patched when the transaction turned negative or the tax's absolute value changed.
            val amount = transaction.getTaxAmount()?.let { roundTransactionAmount(it, transaction, RoundingMode.HALF_UP) }

            // A null tax amount adds no amount entry, even when the sign or absolute value
            // changed.
            if (amount != null) {
                taxFile.add(
                    PatchListApiModel(
                        patchAttribute = "amount",
                        patchAction = "replace",
                        patchValue = amount.toString()
                    )
                )
            }
        }
        if (tax.taxRateId != originalTax.taxRateId) {
            // The tax rate changed: patch the new tax rate id.
            val taxRateId = tax.taxRateId
            taxFile.add(
                PatchListApiModel(
                    patchAttribute = "taxRateGuid",
                    patchAction = "replace",
                    patchValue = taxRateId,
                )
            )
        }

        val patch = repository.taxApi.patchTaxes(taxUrl, taxFile)
        // The URL is replaced by the patch response's self link and becomes null if the response
        // carries none.
        repository.primaryTaxUrl = patch.links?.self?.linkHref

        val typeTax = Tax(patch)
        emit(typeTax)
    } else {
        // Nothing to send (a tax removed that was never saved, or one first added while a URL
        // exists): the update still emits once, so the save's zip goes on.
        emit(tax)
    }
}
