/*
 * Sends a single-item PATCH that replaces a transaction's Status with Submitted, and emits Unit
 * once the call returns. HTTP client errors become UnrecoverableException; other HTTP failures are
 * rethrown unchanged.
 */
package app.transactiondetail

import app.ui.validation.UnrecoverableException
import app.util.isClientError
import com.sylatix.smartdata.api.models.PatchListApiModel
import retrofit2.HttpException
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Unit>.updateSubmission(repository: TransactionDetailRepositoryImpl, transactionId: String) {
    try {
        val submit = listOf(
            PatchListApiModel(
                patchAttribute = "Status",
                patchAction = "replace",
                patchValue = "Submitted"
            )
        )

        repository.transactionApprovalApi.patchTransactionApproval(transactionId, submit)
        // Reached only when the PATCH returns without throwing, so the collector sees Unit solely
        // on success.
        emit(Unit)
    } catch (apiException: HttpException) {
            // A client error is wrapped with its status code; any other HttpException falls
            // through to the rethrow below.
            if (apiException.isClientError()) {
                throw UnrecoverableException(
                    apiException.code(),
                    "400 level error from Submit PATCH"
                )
            }
            throw apiException
    }
}
