package app.transactiondetail

import app.bulkedit2.Transaction
import app.network.interceptor.RepositoryHttpError
import app.tax.Tax
import app.ui.validation.UnrecoverableException
import app.util.roundTransactionAmount
import com.sylatix.smartdata.api.models.PatchListApiModel
import com.sylatix.smartdata.api.tax.models.CreateTaxApiModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Only one branch runs: create when a tax exists but no tax URL is stored, delete when the tax was
 * removed but a URL is stored, patch when both exist and the original had a tax. Any other
 * combination emits nothing.
 */
internal suspend fun FlowCollector<Tax?>.updateTaxFlow(
    repository: TransactionDetailRepositoryImpl,
    transaction: Transaction,
    originalTransaction: Transaction
) {
    val tax = transaction.tax
    val taxUrl = repository.primaryTaxUrl

    if (tax != null && taxUrl == null) {
        // create tax:
        val transactionId = repository.transactionGuid!!
        val taxAmount = transaction.getTaxAmount()?.toDouble()
        val taxRate = tax.taxRateId
        val taxRateValue = transaction.taxRates.firstOrNull { it.id == tax.taxRateId }?.value?.toDouble()

        val taxFile =
            CreateTaxApiModel(amount = taxAmount, amountType = "P", currency = transaction.currencyNumber, transactionGuid = transactionId, taxRateGuid = taxRate, taxRateValue = taxRateValue)
        val taxPost = repository.taxApi.createTax(transactionId, taxFile)
        // Later saves patch or delete through this URL instead of creating again. It is null if
        // the response carries no self link.
        repository.primaryTaxUrl = taxPost.links?.self?.linkHref

        val typeTax = Tax(taxPost)
        emit(typeTax)
    } else if (tax == null && taxUrl != null) {
        // delete tax:
        val deleteTax = repository.taxApi.deleteTaxes(taxUrl)
        if(deleteTax.a()) {
            // With the URL cleared, adding a tax again goes through the create branch.
            repository.primaryTaxUrl = null
            emit(null)
        } else {
            val responseCode = deleteTax.a.p
            // 4xx responses become UnrecoverableException; every other failing code becomes
            // RepositoryHttpError.
            if (responseCode in 400..499 ) {
                throw UnrecoverableException(
                    responseCode,
                    "400 level error from delete tax"
                )
            } else {
                throw RepositoryHttpError(responseCode, deleteTax.a.o)
            }
        }
    } else if (tax != null && originalTransaction.tax != null && taxUrl != null) {
        val taxFile = mutableListOf<PatchListApiModel>()
        val originalTax = originalTransaction.tax
        if ((transaction.isNegative && !originalTransaction.isNegative) || (tax.absoluteValue != originalTax.absoluteValue)) {
            // The amount is patched when the transaction turned negative or the tax's absolute value changed.
            val amount = transaction.getTaxAmount()?.roundTransactionAmount(transaction, null, 2)

            // A null amount adds no amount operation.
            if (amount != null) {
                taxFile.add(
                    PatchListApiModel(
                        path = "amount",
                        op = "replace",
                        value = amount.toString()
                    )
                )
            }
        }
        if (tax.taxRateId != originalTax.taxRateId) {
            // The tax rate changed: patch the new tax rate id.
            val taxRateId = tax.taxRateId
            taxFile.add(
                PatchListApiModel(
                    path = "taxRateGuid",
                    op = "replace",
                    value = taxRateId,
                )
            )
        }

        // If neither the amount nor the rate changed, the list sent here is empty.
        val patch = repository.taxApi.patchTaxes(taxUrl, taxFile)
        // Overwrites the stored URL, including with null when the link is missing.
        repository.primaryTaxUrl = patch.links?.self?.linkHref

        val typeTax = Tax(patch)
        emit(typeTax)
    }
}
