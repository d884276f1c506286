/*
 * Builds an error record from a message, an operation, optional API call details, device and build
 * fields, and values held in the preference store, then posts it through the logging API. The
 * record is built on the caller's thread. The post runs in a coroutine on the scheduler provider's
 * main scheduler, so logError returns before the post finishes. Any exception from the post is
 * caught and written to the local log.
 */
package app.logging

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.Log
import app.datastore.PreferenceStore
import app.device.Clock
import app.dispatch.DefaultSchedulerProvider
import app.dispatch.SchedulerProvider
import app.network.annotation.NetworkTag
import com.sylatix.smartdata.api.logging.SplunkLogApiModel
import com.sylatix.smartdata.logging.SplunkLogProperties
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SplunkLoggingProvider(
    private val context: Context,
    private val datastore: PreferenceStore,
    private val loggingApi: NetworkTag,
    private val clock: Clock,
    private val dispatcherProvider: SchedulerProvider = DefaultSchedulerProvider()
) : LoggingProvider {

    /** The masked form that app/di/LoggerProvider calls: bit 16 leaves the scheduler provider at its default. */
    constructor(context: Context, datastore: PreferenceStore, loggingApi: NetworkTag, clock: Clock, dispatcherProvider: SchedulerProvider?, mask: Int) :
        this(context, datastore, loggingApi, clock, if (mask and 16 != 0 || dispatcherProvider == null) DefaultSchedulerProvider() else dispatcherProvider)

    @SuppressLint("LogNotTimber")
    override fun logError(message: String, operation: LogOperation, apiCallProperties: LogResponse?) {
        // Version code and version name are read from the app's own package info on every call.
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        // Every field taken from apiCallProperties becomes null when it is null, so errors outside
        // an API call still produce a record. The timestamp is the clock's current value as text.
        val properties = SplunkLogProperties(
            timestamp = clock.now().toString(),
            type = "error",
            applicationId = context.packageName,
            operation = operation.operationName,
            correlationId = apiCallProperties?.correlationId,
            deviceModel = Build.MODEL,
            osType = "Android",
            osVersion = Build.VERSION.RELEASE,
            userId = datastore.userId,
            deviceId = datastore.deviceId,
            deviceBrand = Build.BRAND,
            httpMethod = apiCallProperties?.httpMethod,
            message = message,
            sessionId = datastore.sessionId,
            url = apiCallProperties?.url,
            versionCode = packageInfo.versionCode.toString(),
            versionName = packageInfo.versionName,
            environment = datastore.apiEnvironment?.id,
            errorCode = apiCallProperties?.errorCode,
            level = "ERROR"
        )
        // GlobalScope ties the post to no lifecycle, so it can finish after the caller is gone.
        // The properties are built before launch, so the coroutine only sends them.
        GlobalScope.launch(dispatcherProvider.mainScheduler) {
            try {
                // The level "ERROR" is given both inside the properties and to the API model.
                loggingApi.log(SplunkLogApiModel(properties, "ERROR"))
            } catch (e: Exception) {
                // A log that cannot be posted is dropped; logging never fails the caller.
                Log.w("SplunkLoggingProvider", "Error log not posted", e)
            }
        }
    }
}
