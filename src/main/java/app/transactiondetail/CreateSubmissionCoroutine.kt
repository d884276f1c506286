/*
 * Builds a cold flow that posts one transaction approval and emits the response; client HTTP
 * errors become UnrecoverableException, and every other failure is rethrown.
 */
package app.transactiondetail

import retrofit2.HttpException
import app.util.isClientError
import app.ui.validation.UnrecoverableException
import com.sylatix.smartdata.api.transactionapproval.models.TransactionApprovalApiModel
import kotlinx.coroutines.flow.flow
import java.util.UUID

/**
  Create a TransactionApprovalApiModel and submit it
 */
class CreateSubmissionCoroutine(
  private val transactionGuid: String,
  private val accountId: String,
  private val repository: TransactionDetailRepositoryImpl
) {

  fun create() = flow {

    // Each collection builds a new model with a new random UUID.
    val transactionApprovalApiModel = TransactionApprovalApiModel(
      transactionGuid,
      UUID.randomUUID().toString(),
      accountId
    )

    try {
      val submitResponse = repository.transactionApprovalApi.submitTransactionApproval(transactionApprovalApiModel)

      emit(submitResponse)
    } catch (e: HttpException) {
      // Client errors are wrapped with their HTTP status code; any other HttpException propagates
      // unchanged, and non-HTTP exceptions are not caught here.
      if (e.isClientError()) {
        throw UnrecoverableException(e.code(), "400 level error from Submit POST")
      } else {
        throw e
      }
    }
  }
}
