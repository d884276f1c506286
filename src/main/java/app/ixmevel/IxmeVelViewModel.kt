/*
 * Holds the state of one bulk submission of the given transactions and exposes it as LiveData.
 * initialize() turns updateInProgress on, asks the repository for a BaseStatus in viewModelScope,
 * stores it and turns the flag off. ixmeVelUiModel recombines both flows on every change.
 */
package app.ixmevel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.bulkedit2.BaseStatus
import app.bulkedit2.ReceiptAbsent
import app.bulkedit2.Transaction
import app.ixmevel.state.IxmeVelFinishedState
import app.ixmevel.state.IxmeVelUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class IxmeVelViewModel(
    private val transactions: List<Transaction>,
    private val ixmeVelRepository: IxmeVelRepository
) :
    ViewModel() {
    val updateInProgress = MutableStateFlow(false)
    private val ixmeVelResult = MutableStateFlow<BaseStatus?>(null)

    /**
     * The second flag is true only for ReceiptAbsent. A null result, before a run or after a
     * failure, gives false, and so does ReceiptAttached.
     */
    val ixmeVelUiModel: LiveData<IxmeVelUiState> = combine(updateInProgress, ixmeVelResult) { inProgress, submitTransactionResult
        ->
        IxmeVelFinishedState(inProgress, submitTransactionResult is ReceiptAbsent)
    }.asLiveData()

    fun initialize() {
        updateInProgress.value = true
        viewModelScope.launch {
            try {
                ixmeVelResult.value = ixmeVelRepository.ixmeVelTransactions(transactions)
            } catch (throwable: Throwable) {
                // A failed submission leaves the result unset.
            } finally {
                // This runs after success and failure alike.
                updateInProgress.value = false
            }
        }
    }
}
