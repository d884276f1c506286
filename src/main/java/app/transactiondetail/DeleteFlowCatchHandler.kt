package app.transactiondetail

/**
  Catch handler for ConfirmDeleteClickedCoroutine()
 */
class DeleteFlowCatchHandler {
  /**
   * Swallows the exception, so the delete flow completes without emitting.
   */
  suspend fun handle(cause: Throwable) {
    // The error is ignored.
  }
}
