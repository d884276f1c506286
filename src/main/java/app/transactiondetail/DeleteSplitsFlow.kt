/*
 * Deletes a transaction's splits on the back-end and emits an empty split list once the delete
 * succeeds. It uses the repository's shared splitsUrl, so that URL must be set before the call;
 * otherwise the !! throws. A failed response throws instead of emitting.
 */
package app.transactiondetail

import app.split.Split
import app.network.interceptor.RepositoryHttpError
import app.ui.validation.UnrecoverableException
import kotlinx.coroutines.flow.FlowCollector

class DeleteSplitsFlow(
    private val repository: TransactionDetailRepositoryImpl
) {

    suspend operator fun invoke(collector: FlowCollector<List<Split>>) {
        val deleteResponse = repository.splitsApi.deleteSplits(repository.splitsUrl!!)
        if (deleteResponse.isSuccessful) {
            repository.splitsUrl = null
        } else {
            val errorResponse = deleteResponse.raw()
            // A 404 becomes UnrecoverableException, while a 503 becomes RepositoryHttpError.
            throw if (errorResponse.code in 400..499) {
                //400 level errors are treated as unrecoverable
                UnrecoverableException(
                    errorResponse.code,
                    "400 level error from delete splits"
                )
            } else {
                RepositoryHttpError(
                    errorResponse.code,
                    errorResponse.message
                )
            }
        }
        // Reached only on success, since both error branches throw.
        collector.emit(emptyList())
    }
}
