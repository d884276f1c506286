// Stand-in for the Adobe mobile SDK (not served): only the members the app calls, recording what it is given.
package com.adobe.marketing.mobile;

public final class EventType {
    public static final EventType d = new EventType("com.adobe.eventType.analytics");
    public static final EventType f = new EventType("com.adobe.eventType.campaign");
    public static final EventType g = new EventType("com.adobe.eventType.configuration");
    public static final EventType m = new EventType("com.adobe.eventType.generic.track");

    public final String name;

    private EventType(String name) {
        this.name = name;
    }
}
