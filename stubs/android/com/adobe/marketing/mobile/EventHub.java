// Stand-in for the Adobe mobile SDK (not served): only the members the app calls, recording what it is given.
package com.adobe.marketing.mobile;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Records every event dispatched to it and the listeners waiting for responses; nothing is sent anywhere. */
public final class EventHub {
    public final List<Event> events = new CopyOnWriteArrayList<>();
    public final Map<String, ResponseListener> responseListeners = new ConcurrentHashMap<>();
    public final List<Class<?>> extensions = new CopyOnWriteArrayList<>();
    public final ExecutorService m = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "AdobeEventHub");
        thread.setDaemon(true);
        return thread;
    });

    public void g(Event event) {
        events.add(event);
    }

    public void l(String pairId, ResponseListener listener) {
        responseListeners.put(pairId, listener);
    }
}
