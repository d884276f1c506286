/*
 * Builds a new CompositeTracker from a fresh AdobeTracker and a NoOpTracker on every get() call.
 * The module is only checked for null and is never otherwise read.
 */
package app.di;

import app.analytics.AdobeTracker;
import app.analytics.CompositeTracker;
import app.analytics.NoOpTracker;

import java.util.Objects;

import javax.inject.Provider;

public final class AnalyticsTrackerProvider implements Provider {
    public final AppModule module;

    public AnalyticsTrackerProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(module);
        return new CompositeTracker(new AdobeTracker(), new NoOpTracker());
    }
}
