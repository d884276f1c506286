package app.dispatch;

import c0.b.d0_2;

/**
 * Source of the I/O and main schedulers; implementations choose which ones.
 */
public interface SchedulerProvider {

    d0_2 getIoScheduler();

    d0_2 getMainScheduler();
}
