/*
 * Holds the state of the bulk edit screen and submits the edit when update is pressed. The edit
 * being built, the in-progress flag and the last result are combined into one form UI model
 * exposed as LiveData, so a change to any of them produces a new model. onUpdateButtonClicked sets
 * the flag and calls the repository. It then either stores a fully successful result or emits an
 * error dialog, reports an analytics event and clears the flag. Partial failures are thrown as
 * BulkEditException so they follow the same error path as other exceptions.
 */
package app.bulkedit

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import app.analytics.AnalyticsTracker
import app.bulkedit.form.BulkEditFormUiModel
import app.bulkedit2.BulkEdit
import app.bulkedit2.BulkEditResult
import app.bulkedit2.Transaction
import app.device.LoadException
import app.format.StringResources
import app.network.interceptor.RepositoryHttpError
import app.network.interceptor.RepositoryUnknownError
import app.transaction.detail.ui.BusinessJustificationFieldUiModel
import app.ui.validation.LoadError
import app.ui.validation.UnrecoverableException

import com.sylatix.smartdata.R

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class BulkEditViewModel internal constructor(
    private val transactionsToEdit: ArrayList<Transaction>,
    private val repository: BulkEditRepository,
    private val stringResources: StringResources,
    private val analyticsProvider: AnalyticsTracker
) : ViewModel() {

    val title: String
    val bulkEdit: MutableStateFlow<BulkEdit>
    val updateInProgress: MutableStateFlow<Boolean>
    /**
     * Stays null until a submission finishes with no failed edits; only a stored result can
     * produce a success message.
     */
    private val bulkEditResult: MutableStateFlow<BulkEditResult?>
    val uiModel: LiveData<BulkEditFormUiModel>
    /**
     * Created without replay or buffer, so a dialog emitted while nothing collects is dropped
     * rather than kept for later collectors.
     */
    private val dialogChannel: MutableSharedFlow<LoadError> = MutableSharedFlow()
    val dialog: SharedFlow<LoadError> = dialogChannel

    init {
        analyticsProvider.trackScreen("Bulk Edit Expenses", mapOf("numberofitems" to transactionsToEdit.size.toString()))

        title = stringResources.getQuantityString(
            R.plurals.bulk_edit_title,
            transactionsToEdit.size,
            transactionsToEdit.size
        )

        // The edit starts with every transaction's id and an empty justification; callers can
        // replace it through this mutable flow.
        bulkEdit = MutableStateFlow(
            BulkEdit(
                transactionsToEdit.map { transaction -> transaction.transactionId },
                ""
            )
        )

        updateInProgress = MutableStateFlow(false)

        bulkEditResult = MutableStateFlow(null)

        // combine emits only once all three flows hold a value, which the initializers above
        // guarantee.
        uiModel = combine(
            bulkEdit,
            updateInProgress,
            bulkEditResult
        ) { bulkEdit, updateInProgress, bulkEditResult ->

            val successMessage = if (bulkEditResult != null && bulkEditResult.failedEdits == 0) {
                BulkEditFormUiModel.SuccessMessage(
                    stringResources.getString(R.string.updated),
                    stringResources.getQuantityString(
                        R.plurals.updated_subtitle,
                        bulkEditResult.successfulEdits,
                        bulkEditResult.successfulEdits
                    )
                )
            } else {
                null
            }

            BulkEditFormUiModel(
                BusinessJustificationFieldUiModel(
                    bulkEdit.businessJustification,
                    false,
                    null
                ),
                null,
                updateInProgress,
                successMessage,
                bulkEdit.isJustificationNotBlank,
                0
            )
        }.asLiveData()
    }

    fun onUpdateButtonClicked() {
        // Ignores taps while a submission runs, so repeated taps or the dialog's retry cannot
        // start overlapping requests.
        if (updateInProgress.value) {
            return
        }

        updateInProgress.value = true
        viewModelScope.launch {
            val eventDetails = mutableMapOf("numberofitems" to transactionsToEdit.size.toString())
            try {
                val result = repository.bulkEditTransactions(bulkEdit.value)
                // Throwing here lets the catch block fill the analytics fields and build the
                // dialog for partial failures the same way as for other errors.
                if (result.failedEdits > 0) {
                    throw BulkEditException(result)
                }

                eventDetails["numbersucceeded"] = result.successfulEdits.toString()
                eventDetails["numberfailed"] = "0"
                eventDetails["errorcode"] = result.responseCode.toString()
                bulkEditResult.value = result
            } catch (e: Throwable) {
                // A partial failure reports the result's own counts; any other error counts every
                // transaction as failed, e.g. 8 transactions and a timeout give 0 succeeded and 8
                // failed.
                val numberFailed = when(e) {
                    is BulkEditException -> {
                        eventDetails["numbersucceeded"] = e.result.successfulEdits.toString()
                        e.result.failedEdits
                    }
                    else -> {
                        eventDetails["numbersucceeded"] = "0"
                        transactionsToEdit.size
                    }
                }
                eventDetails["numberfailed"] = numberFailed.toString()

                // RepositoryUnknownError comes from an interrupted I/O call in the repository;
                // BulkEditException and HTTP errors both fall under Server Error.
                eventDetails["errortype"] = when (e) {
                    is LoadException -> "Network Error"
                    is RepositoryUnknownError -> "Timeout"
                    else -> "Server Error"
                }

                // For network and timeout errors no code is set, so the 403 check below finds no
                // errorcode and the event is still sent.
                when(e) {
                    is RepositoryHttpError -> eventDetails["errorcode"] = e.code.toString()
                    is UnrecoverableException -> eventDetails["errorcode"] = e.code.toString()
                    is BulkEditException -> eventDetails["errorcode"] = e.result.responseCode.toString()
                }

                // Only the default dialog gets a retry action and a cancel text; its retry calls
                // onUpdateButtonClicked again, which does nothing while the flag is still set.
                val errorDetails = when (eventDetails["errortype"]) {
                    "Network Error" -> LoadError(
                        title = stringResources.getString(R.string.nsurlerrorcode8448),
                        body = stringResources.getString(R.string.nsurlerrordomain404),
                        retryText = stringResources.getString(R.string.retry)
                    )
                    else -> when (e) {
                        is UnrecoverableException -> LoadError(
                            title = stringResources.getString(R.string.unrecoverable_error),
                            body = stringResources.getString(R.string.unrecoverable_error_info),
                            retryText = stringResources.getString(R.string.retry)
                        )
                        else -> LoadError(
                            title = stringResources.getString(R.string.default_error_title),
                            body = stringResources.getString(R.string.default_error_subtitle),
                            retryText = stringResources.getString(R.string.default_retry_cta),
                            retryRunnable = { onUpdateButtonClicked() },
                            cancelText = stringResources.getString(R.string.cancel)
                        )
                    }
                }

                dialogChannel.emit(errorDetails)
            }

            // Forbidden responses are not reported to analytics
            if (eventDetails["errorcode"] != "403") {
                analyticsProvider.trackEvent("Bulk Save Expenses", eventDetails)
            }

            // Cleared on both success and error paths, after the dialog emit returns, which allows
            // the next submission.
            updateInProgress.value = false
        }
    }

    /**
     * Carries a result with failed edits from the try block into the catch block.
     */
    class BulkEditException(val result: BulkEditResult) : Exception()
}
