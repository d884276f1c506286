// Stand-in for the Adobe mobile SDK (not served): only the members the app calls, recording what it is given.
package com.adobe.marketing.mobile;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class LegacyStaticMethods {
    /** Whether this is a wearable build. */
    public static boolean e;
    private static final Executor executor = Executors.newSingleThreadExecutor();

    private LegacyStaticMethods() {
    }

    public static void w(String message) {
        android.util.Log.w("ADBMobile", message);
    }

    public static Executor c() {
        return executor;
    }
}
