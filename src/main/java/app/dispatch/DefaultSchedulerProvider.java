package app.dispatch;

import c0.b.d0_2;
import c0.b.o0;

/**
 * Hands out the same two static scheduler instances on every call.
 */
public final class DefaultSchedulerProvider implements SchedulerProvider {

    @Override
    public d0_2 getMainScheduler() {
        return o0.b;
    }

    @Override
    public d0_2 getIoScheduler() {
        return o0.a;
    }
}
