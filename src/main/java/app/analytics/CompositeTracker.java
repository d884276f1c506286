/*
 * Passes each AnalyticsTracker call to every tracker given at construction, in array order, so one
 * call site can feed several analytics platforms or none. It holds no state beyond the tracker
 * array and adds no handling of its own. Arguments pass through unchanged, including a null data
 * map, which each tracker then handles itself. An exception from one tracker ends the loop, so
 * later trackers miss that call.
 */
package app.analytics;

import android.app.Activity;
import android.app.Application;

import java.util.Map;

import app.environment.Environment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Analytics tracker that allows implementation of multiple analytics platforms
 */
public final class CompositeTracker implements AnalyticsTracker {

    @Override
    public void configure(Environment env) {
        for (AnalyticsTracker tracker : trackers) {
            tracker.configure(env);
        }
    }

    /**
     * The varargs array itself, so an array passed explicitly stays shared with the caller; an
     * empty array makes every method a no-op.
     */
    public final AnalyticsTracker[] trackers;

    public CompositeTracker(AnalyticsTracker... providers) {
        // Only the array is checked; a null element throws a NullPointerException at the first
        // call forwarded to it.
        Intrinsics.checkNotNullParameter(providers, "providers");
        this.trackers = providers;
    }

    @Override
    public void initialize(Application application, Environment apiEnvironment) {
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(apiEnvironment, "apiEnvironment");
        for (AnalyticsTracker tracker : trackers) {
            tracker.initialize(application, apiEnvironment);
        }
    }

    @Override
    public void setUserProperties(UserProperties userProperties) {
        Intrinsics.checkNotNullParameter(userProperties, "userProperties");
        for (AnalyticsTracker tracker : trackers) {
            tracker.setUserProperties(userProperties);
        }
    }

    @Override
    public void trackScreen(String screenName, Map<String, String> data) {
        // screenName is checked once here, before any tracker sees it.
        Intrinsics.checkNotNullParameter(screenName, "screenName");
        for (AnalyticsTracker tracker : trackers) {
            tracker.trackScreen(screenName, data);
        }
    }

    @Override
    public void trackEvent(String eventName, Map<String, String> data) {
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        for (AnalyticsTracker tracker : trackers) {
            tracker.trackEvent(eventName, data);
        }
    }

    @Override
    public void collectLifecycleData(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        for (AnalyticsTracker tracker : trackers) {
            tracker.collectLifecycleData(activity);
        }
    }

    @Override public void pauseLifecycle() {
        for (AnalyticsTracker tracker : trackers) {
            tracker.pauseLifecycle();
        }
    }

    @Override
    public void flush() {
        for (AnalyticsTracker tracker : trackers) {
            tracker.flush();
        }
    }
}
