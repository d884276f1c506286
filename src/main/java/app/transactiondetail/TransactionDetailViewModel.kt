package app.transactiondetail

import app.device.LoadException
import app.ui.validation.UnrecoverableException
import app.obronix.field.ObroNixField
import app.bulkedit2.ClaimStatus
import app.bulkedit2.ReceiptLookupResult
import app.bulkedit2.Transaction
import app.task.TaskCounter
import app.transaction.detail.ui.TransactionDetailHeaderUiModel
import app.transaction.detail.ui.TransactionDetailUiModel
import app.dialog.ButtonState
import app.model.field.AlertDialogUiModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import timber.log.Timber

open class TransactionDetailViewModel : Any() {
    class ResetActionLambda : () -> Unit {
        internal constructor(actionId: Int, target: TransactionDetailViewModel) : super() {
            this.actionId = actionId
            this.target = target
        }
        
        override fun invoke() {
           when (this.actionId) {
               // Id 0 delegates the full reset, while id 1 only clears the pending reset event.
               0 -> { target.resetState(); }
              
               1 -> {
                   target.resetEvent.value = null
               }
              
               else -> {
                   // Only action ids 0 and 1 are handled; any other id throws here, so new ids
                   // need a branch.
                   throw NullPointerException()
               }
           }
        }
        private final var actionId: Int
        private final var target: TransactionDetailViewModel
        
    }
    
    class DialogActionLambda : () -> Unit {
        constructor(actionId: Int, viewModel: TransactionDetailViewModel) : super() {
            this.actionId = actionId
            this.viewModel = viewModel
        }
        
        override fun invoke() {
            when (this.actionId) {
                0 -> { viewModel.retrySave() }
                
                // Ids 1 to 3 all just close the dialog. Separate ids keep each dialog's dismiss
                // action distinct, but they behave the same.
                1, 2, 3 -> {
                    viewModel.alertDialog.value = null
                }
                
                else -> {
                    // Only ids 0 to 3 are valid; any other id throws rather than being ignored.
                    throw NullPointerException()
                }
            }
        }
        private final var actionId: Int
        private final var viewModel: TransactionDetailViewModel
        
    }
    
    class SaveTransactionErrorHandler {
        constructor(viewModel: TransactionDetailViewModel) : super() {
            this.viewModel = viewModel
        }
        
        fun handle(error: Throwable) {
            val message = error.message
            Timber.e(message ?: "Error has occurred while saving transaction")
            val err = error
            // Only a LoadException offers a retry button (action 0 calls retrySave); every other
            // error gets a dismiss-only dialog.
            if (err is LoadException) {
                val okAction = TransactionDetailViewModel.DialogActionLambda(0, viewModel)
                val dismissAction = TransactionDetailViewModel.DialogActionLambda(1, viewModel)
                viewModel.alertDialog.setValue(AlertDialogUiModel(2131822669, 2131822667, 2131822853, { okAction() }, dismissAction = { dismissAction() }))
            } else {
                if (err is UnrecoverableException) {
                    val dismissAction = TransactionDetailViewModel.DialogActionLambda(2, viewModel)
                    viewModel.alertDialog.setValue(AlertDialogUiModel(2131822717, 2131822716, 2131822679, dismissAction = { dismissAction() }))
                } else {
                    val dismissAction = TransactionDetailViewModel.DialogActionLambda(3, viewModel)
                    viewModel.alertDialog.setValue(AlertDialogUiModel(2131822717, 2131822715, 2131822679, dismissAction = { dismissAction() }))
                }
            }
            // Runs for every error type, so the submit flag is cleared even when the user never
            // answers the dialog.
            viewModel.submissionInProgress.value = false
        }
        private final var viewModel: TransactionDetailViewModel
        
    }
    
    object ButtonStateResolver : kotlin.jvm.functions.Function5<TransactionDetailUiModel?, TransactionDetailHeaderUiModel?, Boolean?, Boolean?, Boolean?, ButtonState> {
        
        override fun invoke(p1: TransactionDetailUiModel?, p2: TransactionDetailHeaderUiModel?, p3: Boolean?, p4: Boolean?, p5: Boolean?): ButtonState {
            val status: ButtonState
            // An approved status hides the button before loading or other flags are checked.
            if (p2?.transactionStatus == ClaimStatus.APPROVED) {
                status = ButtonState.INVISIBLE
            } else if (p3 == true) {
                status = ButtonState.LOADING
            } else {
                // Each flag must be explicitly false. A null flag or a null model counts as not
                // ready and gives DISABLED.
                if (p4 == false && p1?.isLoading == false && p5 == false) {
                    status = ButtonState.ENABLED
                } else {
                    status = ButtonState.DISABLED
                }
            }
            return status
        }
    }
    
    object AnimatingButtonStateResolver : kotlin.jvm.functions.Function6<TransactionDetailHeaderUiModel?, TransactionDetailUiModel?, Boolean?, Boolean?, Boolean?, Boolean?, ButtonState> {
        
        override fun invoke(p1: TransactionDetailHeaderUiModel?, p2: TransactionDetailUiModel?, p3: Boolean?, p4: Boolean?, p5: Boolean?, p6: Boolean?): ButtonState {
            var submittable: Boolean? = null
            var loading: Boolean? = null
            // A null detail model, a loading header or a load error all hide the button. A null
            // status passes the submittable check because only an explicit false fails it.
            if (p2 != null) {
                submittable = p1?.transactionStatus?.isSubmittable()
                if (submittable != false) {
                    loading = p1?.isLoading
                    if (loading != true && p2.loadError == null) {
                        // Animating takes precedence over the enabled and disabled checks whenever
                        // p4 is true.
                        if (p4 == true) {
                            return ButtonState.ANIMATING
                        }
                        // Enabling needs all four flags to be explicitly false; a null flag gives
                        // DISABLED.
                        if (p3 == false && p4 == false && p6 == false && p5 == false) {
                            return ButtonState.ENABLED
                        }
                        return ButtonState.DISABLED
                    }
                }
            }
            return ButtonState.INVISIBLE
        }
    }
    
    class FetchTransactionErrorHandler {
        constructor() : super() {
        }
        
        fun handle(throwable: Throwable) {
            // Only touches the TaskCounter object; the error is not handled further.
            TaskCounter
        }
    }
    
    class FetchTransactionCollector : FlowCollector<Transaction> {
        constructor(viewModel: TransactionDetailViewModel, viewed: Boolean) : super() {
            this.viewModel = viewModel
            this.viewed = viewed
        }
        
        override suspend fun emit(value: Transaction) {
            val status = value.receiptStatus
            // The receipt error is reset only when the status newly becomes non-retryable. This
            // must run before currentTransaction is overwritten below, because the comparison
            // reads the previous value.
            if (status == ReceiptLookupResult.NONRETRYABLE_RECEIPT_ERROR) {
                val current = viewModel.currentTransaction
                if (current?.receiptStatus != status) {
                    viewModel.resetReceiptError()
                }
            }
            viewModel.loadedTransaction = value
            viewModel.currentTransaction = value
            viewModel.detailUiModel.setValue(viewModel.buildDetailModel(value))
            // The non-null assertion holds because currentTransaction was assigned just above.
            viewModel.headerUiModel.setValue(TransactionDetailHeaderUiModel(viewModel.currentTransaction!!, false))
            viewModel.updateLoadingState()
            // The view event is tracked only when the collector was built with viewed = true, not
            // on every emission.
            if (viewed) {
                var map = viewModel.analyticsParams(value, true)
                var eventName = "Expense Detail"
                viewModel.analyticsTracker.trackView(eventName, map)
            }
        }
        private final var viewModel: TransactionDetailViewModel
        private final var viewed: Boolean
        
    }
    
    class SequenceComparator<T> : java.util.Comparator<T> {
        constructor() : super() {
        }
        
        override fun compare(a: T, b: T): Int {
            // Elements must be ObroNixField, or the cast throws ClassCastException.
            // compareValues orders a null sequenceOrdinal before any non-null one.
            val actual1 = a as ObroNixField
            val actual2 = b as ObroNixField
            return kotlin.comparisons.compareValues(actual1.sequenceOrdinal, actual2.sequenceOrdinal)
        }
    }
    
    class SecondSequenceComparator<T> : java.util.Comparator<T> {
        constructor() : super() {
        }
        
        override fun compare(a: T, b: T): Int {
            val actual1 = a as ObroNixField
            val actual2 = b as ObroNixField
            return kotlin.comparisons.compareValues(actual1.sequenceOrdinal, actual2.sequenceOrdinal)
        }
    }
    
    object AllFalseCombiner : kotlin.jvm.functions.Function3<Boolean?, Boolean?, Boolean?, Boolean> {
        
        /**
         * Returns true only when none of the three flags is true; null counts as not true.
         */
        override fun invoke(p1: Boolean?, p2: Boolean?, p3: Boolean?): Boolean {
            var request = false
            if (p2 != true && p1 != true && p3 != true) {
                request = true
            }
            return request
        }
    }
    
    class SaveButtonPressedErrorHandler {
        constructor(viewModel: TransactionDetailViewModel, transaction: Transaction) : super() {
            this.viewModel = viewModel
            this.transaction = transaction
        }
        
        fun handle(throwable: Throwable) {
            viewModel.saveInProgress.setValue(false)
            val model = viewModel.detailUiModel.getValue()
            // When detailUiModel holds null, copy is skipped and null is posted again. Otherwise
            // the save button is re-enabled only if the transaction can still be saved, and hidden
            // if not.
            viewModel.detailUiModel.setValue(model?.copy(saveButtonState = if (viewModel.canSave(transaction)) ButtonState.ENABLED else ButtonState.INVISIBLE))
        }
        private final var viewModel: TransactionDetailViewModel
        private final var transaction: Transaction
        
    }
    
    class SaveButtonCollector : FlowCollector<Transaction> {
        constructor(viewModel: TransactionDetailViewModel) : super() {
            this.viewModel = viewModel
        }
        
        override suspend fun emit(value: Transaction) {
            // This only ever sets the flag to true, for any status other than non-retryable; it
            // never clears it.
            if (value.receiptStatus != ReceiptLookupResult.NONRETRYABLE_RECEIPT_ERROR) {
                viewModel.retryableError.setValue(true)
            }
        }
        private final var viewModel: TransactionDetailViewModel
        
    }
    
    class SubmitErrorHandler {
        internal constructor(viewModel: TransactionDetailViewModel, transaction: Transaction) : super() {
            this.viewModel = viewModel
            this.transaction = transaction
        }
        
        fun handle(error: Throwable) {
            var dialog: AlertDialogUiModel;
            val message = error.message
            Timber.e(message ?: "Error has occurred while submitting transaction")
            if (error is LoadException) {
                val retry = DelayedActionRunner(0, viewModel)
                val dismiss = DelayedActionRunner(1, viewModel)
                dialog = AlertDialogUiModel(2131822669, 2131822667, 2131822853, { retry() }, dismissAction = { dismiss() })
            } else {
                if (error is UnrecoverableException) {
                    val dismiss = DelayedActionRunner(2, viewModel)
                    dialog = AlertDialogUiModel(2131822717, 2131822758, 2131822679, dismissAction = { dismiss() })
                } else {
                    val dismiss = DelayedActionRunner(3, viewModel)
                    dialog = AlertDialogUiModel(2131822717, 2131822756, 2131822679, dismissAction = { dismiss() })
                }
            }
            // The dialog is posted before the submit flag is cleared and the button state is
            // recomputed.
            viewModel.alertDialog.setValue(dialog)
            viewModel.submissionInProgress.setValue(false)
            val model = viewModel.detailUiModel.getValue()
            viewModel.detailUiModel.setValue(model?.copy(saveButtonState = if (viewModel.canSave(transaction)) ButtonState.ENABLED else ButtonState.INVISIBLE))
        }
        private final var viewModel: TransactionDetailViewModel
        private final var transaction: Transaction
        
    }
    
    class SubmitCompletionHandler {
        constructor() : super() {
        }
        
        fun handle(throwable: Throwable?) {
            // Only touches the TaskCounter object; nothing else happens on completion.
            TaskCounter
        }
    }
    
    class SubmitFlowCollector : FlowCollector<Boolean> {
        constructor(viewModel: TransactionDetailViewModel, transaction: Transaction) : super() {
            this.viewModel = viewModel
            this.transaction = transaction
        }
        
        override suspend fun emit(value: Boolean) {
            // A false result ends the submission without uploading the image.
            if (!value) {
                viewModel.submissionInProgress.setValue(false)
            } else {
                TaskCounter
                // currentTransaction must be non-null when true is emitted, or the assertion
                // throws. Error handling uses the transaction passed to this collector, not the
                // current one.
                val transactionId = viewModel.currentTransaction!!.transactionId
                val accountId = viewModel.currentTransaction!!.accountId
                viewModel.receiptRepository.saveImage(transactionId, accountId)
                    .catch { error -> SubmitErrorHandler(viewModel, transaction).handle(error) }
                    .onCompletion { cause -> SubmitCompletionHandler().handle(cause) }
                    .collect(TransactionDetailViewModel.SubmitSuccessCollector(viewModel))
            }
        }
        private final var viewModel: TransactionDetailViewModel
        private final var transaction: Transaction
        
    }
    
    class SubmitSuccessCollector : FlowCollector<Any?> {
        constructor(viewModel: TransactionDetailViewModel) : super() {
            this.viewModel = viewModel
        }
        
        override suspend fun emit(value: Any?) {
            val current = viewModel.currentTransaction
            // Analytics are skipped without a current transaction, but success is still reported
            // below.
            if (current != null) {
                var params = viewModel.analyticsParamsFor(current, true)
                viewModel.analyticsTracker.trackEvent("Submit Expense", params)
            }
            Timber.d("Submission successful")
            viewModel.submissionSucceeded.setValue(true)
        }
        private final var viewModel: TransactionDetailViewModel
        
    }
    
}
