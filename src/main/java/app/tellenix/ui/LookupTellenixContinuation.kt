/*
 * Checks a user id through the view model's tellenixRepository and writes the outcome into its
 * state flows. The lookup sets isLoading, then collects the repository's Boolean flow. On an error
 * it stores a LoadError in tellenix, and both of that error's actions clear it again.
 */
package app.tellenix.ui

import timber.log.Timber
import android.view.View
import androidx.lifecycle.viewModelScope
import app.device.LoadException
import app.ui.validation.LoadError
import com.sylatix.smartdata.R
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

fun TellenixLookupViewModel.lookupTellenix(userId: String) {
    viewModelScope.launch {
        isLoading.value = true

        // All whitespace in the id is dropped first, so " ab 12 " is sent as "ab12".
        tellenixRepository.checkUserId(userId.filterNot { it.isWhitespace() })
            .onCompletion {
                // onCompletion runs whether the flow ends normally or with an error, so loading
                // ends and canContinue becomes true in both cases. Placed before catch, it still
                // sees the upstream error.
                isLoading.value = false
                canContinue.value = true
            }.catch {
                Timber.e("Error fetching Tellenix: ${it.message ?: ""}")

                val dismissAction: (View) -> Unit = {
                    tellenix.value = null
                }

                // A LoadException gets the showroom request texts; any other error gets the
                // generic load texts. Both dismiss by clearing tellenix.
                tellenix.value =
                    if (it is LoadException)
                        LoadError(
                            title = stringResources.getString(R.string.error_dialog_title_request_showroom),
                            message = stringResources.getString(R.string.error_dialog_detail_request_showroom),
                            positiveButtonText = stringResources.getString(R.string.cancel_upper_case_androidx_text),
                            positiveButtonAction = dismissAction,
                            dismissAction = dismissAction
                        )
                    else LoadError(
                        title = stringResources.getString(R.string.error_dialog_title_load_title),
                        message = stringResources.getString(R.string.error_dialog_detail_load_title),
                        positiveButtonText = stringResources.getString(R.string.cancel_upper_case_androidx_text),
                        positiveButtonAction = dismissAction,
                        dismissAction = dismissAction
                    )
            }.collect {
                // Only a true value enables the link; false leaves isLinkEnabled as it was.
                if(it) isLinkEnabled.value = true
            }
    }
}
