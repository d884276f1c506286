/*
 * Declares Retrofit calls for transaction approvals, with n aliasing PATCH and o aliasing POST.
 * Submitting posts a full approval model and returns the copy decoded from the response. Patching
 * sends a list of patch entries for one transaction GUID.
 */
package app.approval.api

import app.logging.LogOperation
import app.network.annotation.LoggedOperation
import com.sylatix.smartdata.api.models.PatchListApiModel
import com.sylatix.smartdata.api.transactionapproval.models.TransactionApprovalApiModel
import retrofit2.http.Body as a
import retrofit2.http.PATCH as n
import retrofit2.http.POST as o
import retrofit2.http.Path as s

interface TransactionApprovalApi {

    @LoggedOperation(operation = LogOperation.SubmitTransaction)
    @o("services/transaction-approval-service/protected/transaction-approvals")
    suspend fun submitTransactionApproval(@a transactionApproval: TransactionApprovalApiModel): TransactionApprovalApiModel

    /**
     * No return type is declared, so the call yields Unit and a failed request only shows up as a
     * thrown exception.
     */
    @LoggedOperation(operation = LogOperation.SubmitTransaction)
    @n("services/transaction-approval-service/protected/transaction-approvals/{transactionGuid}")
    suspend fun patchTransactionApproval(
        @s("transactionGuid") transactionGuid: String,
        @a patchRequest: List<PatchListApiModel>,
    )
}
