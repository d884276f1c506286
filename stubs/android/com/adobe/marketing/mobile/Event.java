// Stand-in for the Adobe mobile SDK (not served): only the members the app calls, recording what it is given.
package com.adobe.marketing.mobile;

import java.util.UUID;

public final class Event {
    public final String name;
    public final EventType type;
    public final EventSource source;
    /** The id a response to this event is paired with. */
    public final String h = UUID.randomUUID().toString();
    public EventData i = new EventData();

    Event(String name, EventType type, EventSource source) {
        this.name = name;
        this.type = type;
        this.source = source;
    }

    public static final class Builder {
        public final Event a;
        private boolean built;

        public Builder(String name, EventType type, EventSource source) {
            this.a = new Event(name, type, source);
        }

        /** Throws once the event is built. */
        public void c() {
            if (built) {
                throw new UnsupportedOperationException("Event - attempted to call methods on Event.Builder after build() was called");
            }
        }

        public Event a() {
            c();
            built = true;
            return a;
        }
    }
}
