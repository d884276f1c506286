// Stand-in for the Adobe mobile SDK (not served): only the members the app calls, recording what it is given.
package com.adobe.marketing.mobile;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class UserProfileCore {
    public final EventHub hub;
    public final Map<String, String> attributes = new ConcurrentHashMap<>();

    public UserProfileCore(EventHub hub, UserprofileModuleDetails details) {
        this.hub = hub;
    }
}
