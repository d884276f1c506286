/*
 * CookieStore backed by one SetCookieCache and one CookiePersistor, which the constructor also
 * wraps in a PersistentCookieJar. Because the jar and this class share the same cache instance,
 * cookies that reach the cache through the jar are seen by getCookieValue and getCookieHeader. The
 * add, look-up, clear and header methods are synchronized on this object.
 */
package app.auth;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.CookiePersistor;

import java.util.Iterator;

public final class PersistentCookieStore implements CookieStore {
    public final SetCookieCache cookieCache;
    public final PersistentCookieJar cookieJar;
    public final CookiePersistor cookiePersistor;

    public PersistentCookieStore(CookiePersistor cookiePersistor, SetCookieCache setCookieCache) {
        Intrinsics.checkNotNullParameter(cookiePersistor, "cookiePersistor");
        Intrinsics.checkNotNullParameter(setCookieCache, "cookieCache");
        this.cookiePersistor = cookiePersistor;
        this.cookieCache = setCookieCache;
        // The jar is built once and getCookieJar always returns this same instance.
        this.cookieJar = new PersistentCookieJar(setCookieCache, cookiePersistor);
    }

    @Override
    public okhttp3.CookieJar getCookieJar() {
        return this.cookieJar;
    }

    @Override
    public synchronized void addCookie(okhttp3.Cookie cookie) {
        Intrinsics.checkNotNullParameter(cookie, "cookie");
        // The cookie goes into the in-memory cache first, then the same one-element list is passed
        // to the persistor.
        this.cookieCache.addAll(java.util.Collections.singletonList(cookie));
        this.cookiePersistor.b(java.util.Collections.singletonList(cookie));
    }

    @Override
    public synchronized String getCookieValue(String name) {
        Object next;
        Intrinsics.checkNotNullParameter(name, "name");
        Iterator<okhttp3.Cookie> iterator = this.cookieCache.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                next = null;
                break;
            }
            next = iterator.next();
            if (Intrinsics.areEqual(((okhttp3.Cookie) next).name(), name)) {
                break;
            }
        }
        okhttp3.Cookie cookie = (okhttp3.Cookie) next;
        if (cookie == null) {
            return null;
        }
        return cookie.value();
    }

    @Override
    public synchronized void clearCookies() {
        // The cache is emptied before the persistor, and both steps run under the same lock.
        this.cookieCache.clear();
        this.cookiePersistor.clear();
    }

    @Override
    public synchronized String getCookieHeader() {
        // Joins every cached cookie as name=value with "; ", so cookies a=1 and b=2 give "a=1;
        // b=2"; the limit of -1 means nothing is truncated, and an empty cache gives an empty
        // string.
        return CollectionsKt.joinToString(this.cookieCache, "; ", "", "", -1, "...", CookieFormatter.INSTANCE);
    }
}
