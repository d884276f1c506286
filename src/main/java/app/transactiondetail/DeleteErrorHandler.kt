package app.transactiondetail

import app.device.LoadException
import app.model.field.AlertDialogUiModel
import app.ui.validation.UnrecoverableException
import timber.log.Timber

/**
  Catch handler for the delete flow: logs the error, stops loading and shows an error dialog.
 */
class DeleteErrorHandler(
  private val viewModel: TransactionDetailViewModel
) {
  suspend fun handle(error: Throwable) {
    // Falls back to a fixed text when the error has no message.
    Timber.e(error.message ?: "Error has occurred while deleting transaction")

    viewModel.setLoading(false)

    val handler = DeleteErrorDismissAction(viewModel)

    // Network failures, unrecoverable errors and everything else get different texts and dismiss
    // listeners; each listener clears the dialog.
    viewModel.dialogLiveData.value = when (error) {
      is LoadException -> AlertDialogUiModel(
        R.string.ups, R.string.network_issue_try_again, R.string.ok,
        dismissListener = DismissOnCancel(handler)
      )
      is UnrecoverableException -> AlertDialogUiModel(
        R.string.data_check, R.string.error_unrecoverable, R.string.ok,
        dismissListener = DismissOnTap(handler)
      )
      else -> AlertDialogUiModel(
        R.string.data_check, R.string.error_try_again, R.string.ok,
        dismissListener = DismissOnOutside(handler)
      )
    }
  }
}
