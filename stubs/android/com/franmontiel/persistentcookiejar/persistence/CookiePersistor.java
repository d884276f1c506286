// Stand-in for PersistentCookieJar's CookiePersistor (not served here): where the jar keeps cookies between runs.
// b is the name app/auth calls for saving a list.
package com.franmontiel.persistentcookiejar.persistence;

import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

public interface CookiePersistor {
    List<Cookie> loadAll();

    void b(Collection<Cookie> cookies);

    void removeAll(Collection<Cookie> cookies);

    void clear();
}
