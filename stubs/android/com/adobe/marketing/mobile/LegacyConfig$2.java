// Stand-in for the Adobe mobile SDK (not served): only the members the app calls, recording what it is given.
package com.adobe.marketing.mobile;

import android.net.Uri;

/** Tracks an Adobe deep link. */
public final class LegacyConfig$2 implements Runnable {
    public final Uri uri;

    public LegacyConfig$2(Uri uri) {
        this.uri = uri;
    }

    @Override
    public void run() {
        MobileCore.a(java.util.Collections.singletonMap("deeplink", uri.toString()));
    }
}
