/*
 * Drives a login screen by exposing LiveData for the login URL, spinner, user name, success flag,
 * tellenix navigation flag and the current error dialog. completeLoginIfSuccessful collects a
 * login flow, turns each failure type into a dialog, and republishes the latest login status on
 * every tellenix emission. handleLoginOutcome either publishes success or prepares the login page.
 * onNavigateToTellenix clears the session on the I/O dispatcher, then the tellenix cache, before
 * it raises the navigation flag. All dialog helpers write alertDialog, but only showNetworkDialog
 * refuses to replace a dialog that is already set.
 */
package app.auth

import androidx.lifecycle.ViewModel
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.R
import app.analytics.AnalyticsTracker
import app.tellenix.ui.TellenixRepository
import app.device.LoadException
import app.dispatch.DefaultSchedulerProvider
import app.dispatch.SchedulerProvider
import app.format.StringResources
import app.ui.validation.LoadError
import app.util.trackEventDefault
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AuthViewModel @JvmOverloads constructor(
    val authRepository: SessionStorage,
    private val tellenixRepository: TellenixRepository,
    val stringResources: StringResources,
    val analyticsProvider: AnalyticsTracker,
    private val dispatchers: SchedulerProvider = DefaultSchedulerProvider()

) : ViewModel() {

    val loginUserName = MutableLiveData<String?>()
    val loginUrl = MutableLiveData<String?>()
    val pageLoading = MutableLiveData(false)
    val loginSucceeded = MutableLiveData(false)
    val tellenixNavigated = MutableLiveData(false)
    /**
     * Null means no dialog is shown; showNetworkDialog treats any non-null value as a dialog
     * already on screen.
     */
    val alertDialog = MutableLiveData<LoadError?>()

    /**
     * Connectivity is checked twice: once to pick the dialog text and again when the user taps try
     * again.
     */
    interface NetworkStatus {
        fun isConnected(): Boolean
    }

    /**
     * Offline gives the network-error and check-settings pair, while online gives the
     * server-unavailable pair, since the device is connected but the server failed. On retry the
     * dialog is nulled first, so a second offline check passes the guard and shows the dialog
     * again instead of being blocked by the old one.
     */
    fun showNetworkDialog(networkStatus: NetworkStatus) {
        if (alertDialog.value != null) return
        val isOnline = networkStatus.isConnected()
        val titleRes = if (isOnline) R.string.serverunavailable else R.string.networkerrormessage
        val messageRes = if (isOnline) R.string.serveraccesserror else R.string.pleasecheckyourinternetsettings
        alertDialog.value = LoadError(
            title = stringResources.getString(titleRes),
            message = stringResources.getString(messageRes),
            actionLabel = stringResources.getString(R.string.tryagain),
            action = {
                alertDialog.value = null
                if (networkStatus.isConnected()) handleLoginOutcome() else showNetworkDialog(networkStatus)
            },
            secondaryLabel = stringResources.getString(R.string.logout),
            secondaryAction = {
                alertDialog.value = null
                onNavigateToTellenix()
            }
        )
    }

    /**
     * isSuccess is shared by flatMapLatest and collect, so collect always publishes the latest
     * login status, not the tellenix value.
     */
    fun completeLoginIfSuccessful(loginFlowProvider: suspend () -> Flow<Boolean> = LoginRequest(this)) {
        // Local captured var written in flatMapLatest and read later in map, catch and collect, so
        // every downstream step sees the status from the newest login emission.
        var isSuccess = false
        viewModelScope.launch {
            // This catch sits before flatMapLatest, so it handles only login-flow failures; after
            // it runs the flow completes and nothing is collected, leaving loginSucceeded
            // unchanged except through handleLoginOutcome in the token case.
            loginFlowProvider()
                .catch { exception ->
                    when (exception) {
                        is StorageException -> {
                            // Storage and session errors get a single OK dialog, while network,
                            // config, load and unknown errors get a retry dialog whose cancel
                            // clears the session.
                            showActionDialog(
                                title = stringResources.getString(R.string.storage_error_title),
                                message = stringResources.getString(R.string.storage_error_message),
                                action = DismissClickHandler(this@AuthViewModel)::invoke
                            )
                        }

                        is TokenException -> {
                            // The order matters: handleLoginOutcome runs first and may set
                            // loginSucceeded or reload the login page, and then the dialog is
                            // placed on top of that state.
                            analyticsProvider.trackEventDefault("No Cardholder Role Error")
                            handleLoginOutcome()
                            val title = stringResources.getString(R.string.layout_error_title)
                            val message = stringResources.getFormattedString(
                                R.string.layout_error_message,
                                stringResources.getString(R.string.app_name)
                            )
                            showActionDialog(title, message, ErrorClickHandler(this@AuthViewModel)::invoke)
                        }

                        is NetworkException -> {
                            showRetryDialog(
                                title = stringResources.getString(R.string.retry_dialog_title),
                                message = stringResources.getString(R.string.retry_dialog_message),
                                retryAction = RefreshSessionAction(this@AuthViewModel)::invoke
                            )
                        }

                        is ConfigException -> {
                            // Config and load errors share the same text but differ in the action
                            // run on retry.
                            showRetryDialog(
                                title = stringResources.getString(R.string.networkerrormessage),
                                message = stringResources.getString(R.string.pleasecheckyourinternetsettings),
                                retryAction = ClearSessionAction(this@AuthViewModel)::invoke
                            )
                        }

                        is LoadException -> {
                            showRetryDialog(
                                title = stringResources.getString(R.string.networkerrormessage),
                                message = stringResources.getString(R.string.pleasecheckyourinternetsettings),
                                retryAction = LogoutSessionAction(this@AuthViewModel)::invoke
                            )
                        }

                        is SessionException -> {
                            showActionDialog(
                                title = stringResources.getString(R.string.sessionexpired_title),
                                message = stringResources.getFormattedString(
                                    R.string.sessionexpired_message,
                                    stringResources.getString(R.string.app_name)
                                ),
                                action = DismissClickHandler(this@AuthViewModel)::invoke
                            )
                        }

                        else -> {
                            showRetryDialog(
                                title = stringResources.getString(R.string.retry_dialog_title),
                                message = stringResources.getString(R.string.there_was_an_error_message),
                                retryAction = LogoutSessionAction(this@AuthViewModel)::invoke
                            )
                        }
                    }
                }
                .flatMapLatest { loginStatus ->
                    isSuccess = loginStatus
                    // Each new login status cancels the previous tellenix observation. Tellenix
                    // values are only a trigger here, and a tellenix failure still emits the login
                    // status so it is not lost.
                    tellenixRepository.observeTellenix()
                        .map { isSuccess }
                        .catch { emit(isSuccess) }
                }
                .onCompletion { }
                .collect {
                    // This fires once per tellenix emission, so the same status may be written more
                    // than once.
                    loginSucceeded.value = isSuccess
                }
        }
    }

    /**
     * Overwrites any current dialog without checking, unlike showNetworkDialog; the View passed by
     * the dialog goes straight to action.
     */
    fun showActionDialog(title: String, message: String, action: (View) -> Unit) {
        alertDialog.value = LoadError(
            title = title,
            message = message,
            actionLabel = stringResources.getString(R.string.ok_dialog_button),
            action = action
        )
    }

    /**
     * Cancel does not just dismiss the dialog. It clears the session and navigates to tellenix.
     */
    fun showRetryDialog(title: String, message: String, retryAction: () -> Unit) {
        // The primary action drops its View argument and does not itself set alertDialog to null,
        // so the dialog stays until retryAction or a later write replaces it.
        alertDialog.value = LoadError(
            title = title,
            message = message,
            actionLabel = stringResources.getString(R.string.common_try_again),
            action = { retryAction() },
            secondaryLabel = stringResources.getString(R.string.common_cancel),
            secondaryAction = { onNavigateToTellenix() }
        )
    }

    fun onNavigateToTellenix() {
        viewModelScope.launch {
            // authRepository.clear() runs on the provided I/O dispatcher, and execution then
            // resumes on the viewModelScope context, where setting LiveData.value is allowed.
            withContext(dispatchers.ioScheduler) {
                authRepository.clear()
            }
            tellenixRepository.clearCache()
            // This is set only after both the session and the tellenix cache are cleared, so an
            // observer never navigates with stale session data.
            tellenixNavigated.value = true
        }
    }

    /**
     * Called after token errors and network-dialog retries, as well as directly.
     */
    fun handleLoginOutcome() {
        // When logged in, state is reset before success is published. Otherwise the login page is
        // loaded again behind the spinner, with no user name filled in yet.
        if (authRepository.isLoggedIn()) {
            authRepository.resetState()
            // The flag is set even if it was already true, so observers may see repeated true
            // values.
            loginSucceeded.value = true
        } else {
            // pageLoading turns on the spinner while the URL loads, and clearing loginUserName
            // removes any name left from an earlier attempt.
            loginUrl.value = authRepository.getLoginUrl()
            pageLoading.value = true
            loginUserName.value = null
        }
    }
}
