// Stand-in for the Adobe mobile SDK (not served): only the members the app calls, recording what it is given.
package com.adobe.marketing.mobile;

/** Registers an extension class with the hub. */
public final class EventHub$3 implements Runnable {
    public final EventHub hub;
    public final Class<?> extension;

    public EventHub$3(EventHub outer, EventHub hub, Class<?> extension) {
        this.hub = hub;
        this.extension = extension;
    }

    @Override
    public void run() {
        hub.extensions.add(extension);
    }
}
