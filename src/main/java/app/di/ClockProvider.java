/*
 * Returns a new SystemClock on each get(). The module is only checked for null and is otherwise
 * unused.
 */
package app.di;

import app.device.SystemClock;

import java.util.Objects;

import javax.inject.Provider;

public final class ClockProvider implements Provider {
    public final AppModule module;

    public ClockProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(module);
        return new SystemClock();
    }
}
