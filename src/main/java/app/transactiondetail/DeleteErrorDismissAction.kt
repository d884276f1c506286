/*
 * Dismiss callback for delete error dialogs; it sets alertDialogLiveData to null.
 */
package app.transactiondetail

/**
  Clears the shown dialog.
 */
class DeleteErrorDismissAction(
  private val viewModel: TransactionDetailViewModel
) : () -> Unit {
  override fun invoke() {
    viewModel.alertDialogLiveData.value = null
  }
}
