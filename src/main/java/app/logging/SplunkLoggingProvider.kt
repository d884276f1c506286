package app.logging

import android.annotation.SuppressLint
import android.content.Context
import app.datastore.PreferenceStore
import app.device.Clock
import app.dispatch.DefaultSchedulerProvider
import app.dispatch.SchedulerProvider
import app.network.annotation.NetworkTag
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Uses DefaultSchedulerProvider unless another SchedulerProvider is passed in.
 */
class SplunkLoggingProvider(
    context: Context,
    private val datastore: PreferenceStore,
    private val loggingApi: NetworkTag,
    private val clock: Clock,
    private val dispatcherProvider: SchedulerProvider = DefaultSchedulerProvider()
) : LoggingProvider {

    @SuppressLint("LogNotTimber")
    override fun logError(message: String, operation: LogOperation, apiCallProperties: LogResponse?) {
        // GlobalScope is not tied to any lifecycle, so this coroutine is never cancelled along
        // with its caller.
        GlobalScope.launch(dispatcherProvider.mainScheduler()) {

        }
    }
}
