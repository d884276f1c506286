/*
 * Gives callers an IO dispatcher and a main-thread dispatcher.
 */
package app.dispatch;

import kotlinx.coroutines.CoroutineDispatcher;

public interface SchedulerProvider {

    CoroutineDispatcher getIoScheduler();

    CoroutineDispatcher getMainScheduler();
}
