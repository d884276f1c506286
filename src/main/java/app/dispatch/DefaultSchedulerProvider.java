/*
 * Supplies the standard coroutine dispatchers: the main-thread dispatcher for UI work and the
 * shared IO dispatcher for blocking work.
 */
package app.dispatch;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DefaultSchedulerProvider implements SchedulerProvider {

    @Override
    public CoroutineDispatcher getMainScheduler() {
        return Dispatchers.getMain();
    }

    @Override
    public CoroutineDispatcher getIoScheduler() {
        return Dispatchers.getIO();
    }
}
