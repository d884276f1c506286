/*
 * Backs a form that creates a new out-of-pocket expense from a merchant, an amount and a date.
 * buttonState derives the create button's look from loading and priroVexModel.
 * onCreateButtonPressed builds a Transaction from priroVexModel and collects
 * repository.fetchTransaction. On success the result goes to openExpense with status OPEN. On
 * failure loading and createEnabled are reset and dialog gets an alert chosen by the error type.
 */
package app.fensarix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.R
import app.analytics.AnalyticsTracker
import app.bulkedit2.ClaimStatus
import app.bulkedit2.PaymentType
import app.bulkedit2.ReceiptLookupResult
import app.bulkedit2.Transaction
import app.bulkedit2.copy
import app.datastore.PreferenceStore
import app.device.CombinedLiveData2
import app.device.Clock
import app.device.LoadException
import app.dialog.ButtonState
import app.format.LocaleUtil
import app.format.StringResources
import app.model.field.AlertDialogUiModel
import app.model.field.AmountFieldUiModel
import app.prirovex.model.FensaRixFormUiModel
import app.task.TaskCounter
import app.ui.validation.UnrecoverableException
import app.util.roundToCurrencyDigits
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

class FensaRixViewModel(
    stringResources: StringResources,
    val repository: PriroVexRepository,
    val analytics: AnalyticsTracker,
    val datastore: PreferenceStore,
    val clock: Clock
) : ViewModel() {

    /**
     * Built once, with the stored currency code (empty when none) and the clock's time at
     * construction. buttonState and onCreateButtonPressed read priroVexModel, not this field.
     */
    val model = FensaRixFormUiModel(
        amount = AmountFieldUiModel(
            currencyCode = datastore.getCurrencyCode() ?: "",
            isEditable = true
        ),
        date = clock.now()
    )

    val loading = MutableLiveData<Boolean>(false)
    /**
     * Starts as a default FensaRixFormUiModel rather than null. onCreateButtonPressed dereferences
     * it with !!, so it must be non-null, with a merchant set, when the button is pressed.
     */
    val priroVexModel = MutableLiveData<FensaRixFormUiModel?>(FensaRixFormUiModel())
    val dialog = MutableLiveData<AlertDialogUiModel?>(null)
    val saving = MutableLiveData<Boolean>(false)
    /**
     * Cleared when creation starts and set back to true only in the error path.
     */
    val createEnabled = MutableLiveData<Boolean>(true)

    /**
     * Stays null until a fetch succeeds, then holds the returned transaction with its status set
     * to OPEN.
     */
    val openExpense = MutableLiveData<Transaction?>(null)

    // Disabled until a merchant and a non-zero amount are entered; animating while loading
    val buttonState = CombinedLiveData2(
        loading,
        priroVexModel
    ) { isLoading: Boolean?, model: FensaRixFormUiModel? ->
        val disabled = model?.let {
            // The zero check compares by value against "0" parsed by the same locale parser, so
            // scale does not matter. A null model leaves this null and falls through to the
            // loading branch.
            it.merchant.isNullOrEmpty() ||
                    it.amount.absoluteValue.isNullOrEmpty() ||
                    LocaleUtil.parseLocalizedNumber(
                        it.amount.absoluteValue
                    )
                        .abs().compareTo(LocaleUtil.parseLocalizedNumber("0").abs()) == 0
        }
        when {
            // The disabled check comes before loading, so an incomplete form shows DISABLED even
            // while loading: loading true with an empty merchant gives DISABLED, not ANIMATING.
            disabled == true -> ButtonState.DISABLED
            isLoading == true -> ButtonState.ANIMATING
            else -> ButtonState.ENABLED
        }
    }
    var isSubmitting = false

    fun onCreateButtonPressed() {
        // Paired with the decrement in onCompletion below, which runs whether the flow completes
        // normally or fails.
        TaskCounter.increment()
        loading.value = true
        createEnabled.value = false
        viewModelScope.launch {
            val model = priroVexModel.value!!
            // The absolute value is rounded and the sign from isNegative is applied afterwards.
            // For example, "7.5" with isNegative and a two-digit currency gives -7.50.
            // The new transaction holds no payee, privacy or HOA value: the model has no place for them.
            val transaction = Transaction().copy(
                name = model.merchant!!,
                transactionDate = model.date,
                amount = roundToCurrencyDigits(
                    LocaleUtil.parseLocalizedNumber(
                        model.amount.absoluteValue
                    )
                        .abs(),
                    datastore.getCurrencyCode() ?: ""
                ).let { if (model.amount.isNegative) -it else it },
                status = ClaimStatus.NEW,
                type = PaymentType.OUT_OF_POCKET,
                receiptStatus = ReceiptLookupResult.NO_RECEIPT,
                currencyNumber = datastore.getCurrencyCode() ?: ""
            )
            // onCompletion sits before catch, so it sees the upstream outcome either way. catch
            // swallows the error and turns it into UI state instead of rethrowing. collect is what
            // starts the flow.
            repository.fetchTransaction(transaction)
                .onCompletion { TaskCounter.decrement() }
                .catch { error ->
                    loading.value = false
                    // Re-enabled so the user can submit again after a failure.
                    createEnabled.value = true
                    // The dialog depends on the error: LoadException offers Retry and Dismiss,
                    // UnrecoverableException gives an unexpected-condition error, and anything
                    // else gives the uncaught-exception message.
                    dialog.value = when (error) {
                        is LoadException -> AlertDialogUiModel(
                            header = R.string.unable_to_connect,
                            message = R.string.unable_to_establish_connection,
                            positiveButtonText = R.string.retry,
                            positiveButtonHandler = OkActionHandler {
                                // Retry reruns the whole creation with the current priroVexModel
                                // value, which increments TaskCounter again and builds a new
                                // Transaction. This handler does not clear dialog itself.
                                onCreateButtonPressed()
                            },
                            negativeButtonText = R.string.dismiss,
                            negativeButtonHandler = DismissButtonHandler { dialog.value = null }
                        )

                        is UnrecoverableException -> AlertDialogUiModel(
                            header = R.string.error,
                            message = R.string.an_unexpected_condition_occurred,
                            positiveButtonText = R.string.OK,
                            negativeButtonHandler = CancelActionHandler { dialog.value = null }
                        )

                        else -> AlertDialogUiModel(
                            header = R.string.error,
                            message = R.string.uncaught_exception,
                            positiveButtonText = R.string.OK,
                            negativeButtonHandler = DismissActionHandler { dialog.value = null }
                        )
                    }
                }
                .collect { transaction ->
                    openExpense.value = transaction.copy(
                        status = ClaimStatus.OPEN
                    )
                }
        }
    }
}
