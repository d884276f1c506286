// Stand-in for the Adobe mobile SDK (not served): only the members the app calls, recording what it is given.
package com.adobe.marketing.mobile;

public final class EventSource {
    public static final EventSource e = new EventSource("com.adobe.eventSource.requestContent");

    public final String name;

    private EventSource(String name) {
        this.name = name;
    }
}
