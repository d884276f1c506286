package app.approval.api

import app.logging.LogOperation
import app.network.annotation.LoggedOperation
import com.sylatix.smartdata.api.models.PatchListApiModel
import com.sylatix.smartdata.api.transactionapproval.models.TransactionApprovalApiModel
import g0.i0.a
import g0.i0.n
import g0.i0.o
import g0.i0.s

interface TransactionApprovalApi {

    /**
     * The created approval is sent back as the same model type.
     */
    @LoggedOperation(operation = LogOperation.SubmitTransaction)
    @o("services/transaction-approval-service/protected/transaction-approvals")
    suspend fun submitTransactionApproval(@a transactionApproval: TransactionApprovalApiModel): TransactionApprovalApiModel

    /**
     * Returns Unit, so any response body is not read.
     */
    @LoggedOperation(operation = LogOperation.SubmitTransaction)
    @n("services/transaction-approval-service/protected/transaction-approvals/{transactionGuid}")
    suspend fun patchTransactionApproval(
        @s("transactionGuid") transactionGuid: String,
        @a patchRequest: List<PatchListApiModel>,
    )
}
