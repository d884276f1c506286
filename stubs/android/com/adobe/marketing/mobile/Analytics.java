// Stand-in for the Adobe mobile SDK (not served): only the members the app calls, recording what it is given.
package com.adobe.marketing.mobile;

public final class Analytics {
    public static AnalyticsCore a;

    private Analytics() {
    }

    /** Registers the analytics extension with the core. */
    public static void a() throws InvalidInitException {
        Core core = MobileCore.d();
        if (core == null) {
            throw new InvalidInitException();
        }
        a = new AnalyticsCore(core.b);
    }
}
