/*
 * Adapts the app's AnalyticsTracker calls onto one AdobeAnalyticsTracker from the DXP analytics
 * library, logging each screen and event name through Timber before forwarding it. initialize has
 * to run before the other calls reach the SDK, since it supplies the application key and the ERROR
 * log level the SDK is set up with. setUserProperties then registers shared properties that
 * accompany later screens and events.
 */
package app.analytics;

import timber.log.Timber;
import android.app.Activity;
import android.app.Application;

import com.sylatix.dxp.analyticsimpl.AdobeAnalyticsTracker;
import com.sylatix.dxp.analyticsimpl.DxpAdobeLogLevel;

import java.util.LinkedHashMap;
import java.util.Map;

import app.environment.Environment;
import kotlin.collections.MapsKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class AdobeTracker implements AnalyticsTracker {
    /**
     * Taken from the library's companion getInstance when the AdobeTracker is built, and used by
     * every forwarding method below.
     */
    public final AdobeAnalyticsTracker tracker = AdobeAnalyticsTracker.Companion.getInstance();

    @Override
    public void initialize(Application application, Environment apiEnvironment) {
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(apiEnvironment, "apiEnvironment");
        Timber.d("Initializing DXP Analytics");
        tracker.initializeAnalyticsSDK(application, MapsKt.mutableMapOf(new Pair[]{new Pair("applicationKey", "YOUR_ADOBE_LAUNCH_APP_ID"), new Pair("logLevel", DxpAdobeLogLevel.ERROR)}));
    }

    @Override
    public void setUserProperties(UserProperties userProperties) {
        Intrinsics.checkNotNullParameter(userProperties, "userProperties");
        // Builds the shared property map from UserProperties, with platform and userrole as fixed
        // values; userGuid is the one UserProperties field not sent. The keys are the names the
        // SDK receives, so renaming one changes the reported data. toMutableMap gives the SDK its
        // own mutable copy.
        tracker.configureSharedProperties(MapsKt.toMutableMap(MapsKt.mapOf(new Pair[]{new Pair("platform", "native"), new Pair("tellenix", userProperties.tellenix), new Pair("cobrandregion", userProperties.tellenixRegion), new Pair("issuername", userProperties.issuerName), new Pair("issuerguid", userProperties.issuerGuid), new Pair("issuernumber", userProperties.issuerNumber), new Pair("issuerica", userProperties.issuerIca), new Pair("companyname", userProperties.companyName), new Pair("companyguid", userProperties.companyGuid), new Pair("companynumber", userProperties.companyNumber), new Pair("userrole", "Cardholder"), new Pair("environment", userProperties.apiEnvironment), new Pair("appType", userProperties.appType)})));
    }

    @Override
    public void configure(Environment env) {
    }

    @Override
    public void trackScreen(String screenName, Map<String, String> data) {
        Intrinsics.checkNotNullParameter(screenName, "screenName");
        Timber.d("Tracking Screen: " + screenName);
        // A null data map becomes an empty LinkedHashMap, and a non-null one is copied by
        // toMutableMap, so the SDK never holds the caller's map.
        if (data == null || (data = MapsKt.toMutableMap(data)) == null) {
            data = new LinkedHashMap<>();
        }
        tracker.trackState(screenName, data);
    }

    @Override
    public void flush() {
    }

    @Override
    public void trackEvent(String eventName, Map<String, String> data) {
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Timber.d("Tracking Event: " + eventName);
        // Same null-or-copy handling as trackScreen.
        if (data == null || (data = MapsKt.toMutableMap(data)) == null) {
            data = new LinkedHashMap<>();
        }
        tracker.trackEvent(eventName, data);
    }

    @Override
    public void pauseLifecycle() {
        tracker.pauseCollectingLifeCycleData();
    }

    @Override
    public void collectLifecycleData(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        tracker.collectLifeCycleData(activity);
    }
}
