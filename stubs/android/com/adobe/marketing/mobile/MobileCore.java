// Stand-in for the Adobe mobile SDK (not served): only the members the app calls, recording what it is given.
package com.adobe.marketing.mobile;

import android.app.Application;

import java.util.LinkedHashMap;
import java.util.Map;

/** The SDK core: one event hub, made when the application is set. */
public final class MobileCore {
    public static Core a;
    public static boolean lifecycleRunning;

    private MobileCore() {
    }

    /** Sets the application; the first call makes the core. */
    public static synchronized void g(Application application) {
        App.a = application;
        if (a == null) {
            a = new Core(new EventHub());
        }
    }

    public static Core d() {
        return a;
    }

    /** Starts the SDK and calls back once it runs. */
    public static void h(AdobeCallback<Object> callback) {
        if (a != null && callback != null) {
            callback.b(null);
        }
    }

    /** Collects launch information. */
    public static void a(Map<String, ?> userInfo) {
        dispatch("CollectLaunchInfo", EventType.g, "launchinfo", userInfo);
    }

    /** Starts a lifecycle session. */
    public static void f(Map<String, String> additionalData) {
        lifecycleRunning = true;
        dispatch("LifecycleResume", EventType.m, "additionalcontextdata", additionalData);
    }

    /** Pauses the lifecycle session. */
    public static void e() {
        lifecycleRunning = false;
        dispatch("LifecyclePause", EventType.m, "action", null);
    }

    /** Tracks an action with its context data. */
    public static void i(String action, Map<String, String> contextData) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("action", action);
        data.put("contextdata", contextData);
        dispatch("Analytics Track", EventType.m, "trackaction", data);
    }

    private static void dispatch(String name, EventType type, String key, Object value) {
        if (a == null) {
            return;
        }
        Event.Builder builder = new Event.Builder(name, type, EventSource.e);
        builder.a.i.o(key, value);
        a.b.g(builder.a());
    }
}
