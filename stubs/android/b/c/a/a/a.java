// Stand-in for a shrinker's outline helper class (b.c.a.a.a): each member is written from its call sites.
package b.c.a.a;

import android.content.SharedPreferences;

public final class a {
    private a() {}

    /** Stores one string under a key of the given preferences. */
    public static void L(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
