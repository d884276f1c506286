/*
 * Runs queued session-replay tasks, each carried as a serialized Task in an intent extra, on a
 * JobIntentService worker and passes them to the injected TaskExecutor. A flag in the companion
 * object is shared by all instances and is set by stop(). While it is set, only the listed task
 * types still run. A RESET_EMERGENCY_STOP_STATUS task clears the flag. onCreate wires the
 * dependencies before the stop handler registers this service, and onDestroy unregisters it.
 */
package com.dynatrace.android.sessionreplay.core.executor.services

import android.content.Intent
import androidx.core.app.JobIntentService
import com.dynatrace.android.logging.Logger
import com.dynatrace.android.sessionreplay.core.ReplayHelper
import com.dynatrace.android.sessionreplay.core.configuration.ConfigurationStore
import com.dynatrace.android.sessionreplay.core.executor.Task
import com.dynatrace.android.sessionreplay.core.executor.TaskExecutor
import com.dynatrace.android.sessionreplay.core.executor.TaskType
import com.dynatrace.android.sessionreplay.core.injection.InjectionContainer

internal class UseCaseQueueJobIntentService : JobIntentService(), StoppableService {
    private lateinit var taskExecutor: TaskExecutor
    private lateinit var sessionStopHandler: SessionStopHandler
    private lateinit var configuration: ConfigurationStore

    // Task types that are still executed after the service has been stopped
    private val allowedTasksAfterStop = hashSetOf(TaskType.FLOW_STOP, TaskType.SAVE_SERVER_CONFIG, TaskType.SAVE_AGENT_CONFIG, TaskType.SAVE_TRANSMISSION_MODE)

    override fun onHandleWork(intent: Intent) {
        try {
            Logger.debug("onHandleWork is called")
            val task = getTaskFromIntent(intent)
            Logger.debug("onHandleWork task: $task")

            // This check comes before the stop gate, so a reset always gets through even while
            // stopped, and it is never passed to the executor.
            if (task?.type() == TaskType.RESET_EMERGENCY_STOP_STATUS) {
                emergencyStopped = false
                Logger.debug("Reset emergency stop executed")
                return
            }

            // A null task has no type, so while stopped it is rejected here with a warning before
            // it reaches the null check below.
            if (emergencyStopped && !allowedTasksAfterStop.contains(task?.type())) {
                Logger.warn("Service was previously stopped")
                return
            }

            if (task == null) {
                Logger.warn("Task is null.")
                ReplayHelper.onTaskMissing(intent)
                return
            }

            Logger.debug("onHandleWork calling execute()")
            taskExecutor.execute(task)
            Logger.debug("onHandleWork execute() called")
            // Reports completion, flagging whether the task was a TRACK_EVENT.
            ReplayHelper.onTaskExecuted(task.type() == TaskType.TRACK_EVENT)
        } catch (e: Exception) {
            // Any exception from extraction or execution is logged and the intent dropped, so it
            // does not propagate out of onHandleWork.
            Logger.error("Task intent processing failed with error: $e, ignoring task")
        }
    }

    private fun getTaskFromIntent(intent: Intent): Task? {
        // Returns null when extras are missing, the key is absent or the value is not a Task.
        return intent.extras?.getSerializable("task") as? Task
    }

    private fun injectDependencies() {
        Logger.debug("onHandleWork inject() is called")
        if (applicationContext != null) {
            Logger.debug("onHandleWork has applicationContext")
        }
        InjectionContainer.initialize(applicationContext)
        configuration = ConfigurationStore(this)
        taskExecutor = InjectionContainer.component().taskExecutor()
        sessionStopHandler = InjectionContainer.component().sessionStopHandler()
    }

    override fun onCreate() {
        Logger.debug("onHandleWork onCreate() is called")
        // Injection must come first, because register below reads sessionStopHandler, a lateinit
        // that would throw if read before assignment.
        injectDependencies()

        super.onCreate()
        sessionStopHandler.register(this, applicationContext)
    }

    override fun onDestroy() {
        Logger.debug("onHandleWork onDestroy() is called")
        sessionStopHandler.unregister()

        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger.debug("onStartCommand is called")
        return super.onStartCommand(intent, flags, startId)
    }

    override fun stop() {
        emergencyStopped = true
        Logger.debug("onHandleWork stop() is called")
    }

    companion object {
        var emergencyStopped = false
    }

    init {
        Logger.debug("UseCaseQueueJobIntentService initialized")
    }
}
