/*
 * Implements AnalyticsTracker while sending nothing anywhere, so it can stand wherever a tracker
 * is needed, including inside CompositeTracker. It still rejects null for the same parameters
 * AdobeTracker and CompositeTracker check, so a caller that passes null fails here just as it
 * would with those trackers.
 */
package app.analytics;

import android.app.Activity;
import android.app.Application;

import java.util.Map;

import app.environment.Environment;
import kotlin.jvm.internal.Intrinsics;

public final class NoOpTracker implements AnalyticsTracker {
    @Override
    public void configure(Environment env) {
    }

    @Override
    public void initialize(Application application, Environment apiEnvironment) {
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(apiEnvironment, "apiEnvironment");
    }

    @Override
    public void setUserProperties(UserProperties userProperties) {
        Intrinsics.checkNotNullParameter(userProperties, "userProperties");
    }

    @Override
    public void trackScreen(String screenName, Map<String, String> data) {
        Intrinsics.checkNotNullParameter(screenName, "screenName");
    }

    @Override
    public void flush() {
    }

    @Override
    public void trackEvent(String eventName, Map<String, String> data) {
        Intrinsics.checkNotNullParameter(eventName, "eventName");
    }

    @Override
    public void pauseLifecycle() {
    }

    @Override
    public void collectLifecycleData(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
