// Stand-in for the Adobe mobile SDK (not served): only the members the app calls, recording what it is given.
package com.adobe.marketing.mobile;

import java.util.LinkedHashMap;
import java.util.Map;

/** The values an event carries, by key. */
public final class EventData {
    public final Map<String, Object> values = new LinkedHashMap<>();

    public EventData j(String key, boolean value) {
        values.put(key, value);
        return this;
    }

    public EventData m(String key, String value) {
        values.put(key, value);
        return this;
    }

    public EventData n(String key, Map<String, ?> value) {
        values.put(key, value);
        return this;
    }

    public EventData o(String key, Object value) {
        values.put(key, value);
        return this;
    }
}
