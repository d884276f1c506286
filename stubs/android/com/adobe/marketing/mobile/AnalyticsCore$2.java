// Stand-in for the Adobe mobile SDK (not served): only the members the app calls, recording what it is given.
package com.adobe.marketing.mobile;

/** Hands the queue size in a response to the callback. */
public final class AnalyticsCore$2 extends ResponseListener {
    public final AnalyticsCore core;
    public final AdobeCallback<Long> callback;

    public AnalyticsCore$2(AnalyticsCore core, AdobeCallback<Long> callback) {
        this.core = core;
        this.callback = callback;
    }

    @Override
    public void a(Event response) {
        Object size = response.i.values.get("queuesize");
        callback.b(size instanceof Long ? (Long) size : 0L);
    }
}
