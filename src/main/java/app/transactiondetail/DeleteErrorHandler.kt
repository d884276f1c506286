/*
 * Turns a delete failure into user feedback: it logs the error, clears loading, then shows an
 * alert dialog chosen by exception type.
 */
package app.transactiondetail

import app.device.LoadException
import app.model.field.AlertDialogUiModel
import app.ui.validation.UnrecoverableException
import com.sylatix.smartdata.R
import timber.log.Timber

/**
  Catch handler for the delete flow: logs the error, stops loading and shows an error dialog.
 */
class DeleteErrorHandler(
  private val viewModel: TransactionDetailViewModel
) {
  suspend fun handle(error: Throwable) {
    // Falls back to a fixed message when the throwable has none.
    Timber.e(error.message ?: "Error has occurred while deleting transaction")

    viewModel.setLoadingLiveData(false)

    val handler = DeleteErrorDismissAction(viewModel)

    // LoadException maps to the network text, UnrecoverableException to the unrecoverable text,
    // and any other throwable to a generic retry text.
    viewModel.alertDialogLiveData.value = when (error) {
      is LoadException -> TransactionDetailViewModel.dialog(
        R.string.ups, R.string.network_issue_try_again, R.string.ok, null, handler
      )
      is UnrecoverableException -> TransactionDetailViewModel.dialog(
        R.string.data_check, R.string.error_unrecoverable, R.string.ok, null, handler
      )
      else -> TransactionDetailViewModel.dialog(
        R.string.data_check, R.string.error_try_again, R.string.ok, null, handler
      )
    }
  }
}
