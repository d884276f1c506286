package app.analytics;

import android.app.Activity;
import android.app.Application;

import java.util.Map;

import app.environment.Environment;

/**
 * Contract every analytics backend implements; CompositeTracker passes each call on to several of
 * them.
 */
public interface AnalyticsTracker {
    void configure(Environment env);

    void initialize(Application application, Environment apiEnvironment);

    /**
     * Tracks analytics platform specific user properties
     * @param userProperties  The properties of the current user
     */
    void setUserProperties(UserProperties userProperties);

    /**
     * Tracks a view of a named screen
     *
     * @param screenName    Name of the screen
     * @param data      Optional properties to track along with the view
     */
    void trackScreen(String screenName, Map<String, String> data);

    /**
     * Tracks an event that occurred within the app
     *
     * @param eventName    Name of the event
     * @param data      Optional properties to track along with the event
     */
    void trackEvent(String eventName, Map<String, String> data);

    /**
     * Stops lifecycle collection; collectLifecycleData resumes it for the given activity.
     */
    void pauseLifecycle();

    void collectLifecycleData(Activity activity);

    /**
     * Implementations shown here leave flush empty.
     */
    void flush();
}
