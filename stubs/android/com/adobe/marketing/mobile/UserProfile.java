// Stand-in for the Adobe mobile SDK (not served): only the members the app calls, recording what it is given.
package com.adobe.marketing.mobile;

import java.util.List;
import java.util.Map;

/** Keeps the user attributes the app sets. */
public final class UserProfile {
    public static UserProfileCore a;

    private UserProfile() {
    }

    /** Removes the attributes with these keys. */
    public static void a(List<String> keys) {
        if (a != null) {
            for (String key : keys) {
                a.attributes.remove(key);
            }
        }
    }

    /** Adds or replaces attributes. */
    public static void b(Map<String, String> attributes) {
        if (a != null) {
            for (Map.Entry<String, String> entry : attributes.entrySet()) {
                if (entry.getValue() != null) {
                    a.attributes.put(entry.getKey(), entry.getValue());
                }
            }
        }
    }
}
