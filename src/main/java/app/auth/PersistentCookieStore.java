package app.auth;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.CookiePersistor;

import java.util.Iterator;

public final class PersistentCookieStore implements CookieStore {
    public final SetCookieCache cookieCache;
    public final PersistentCookieJar cookieJar;
    public final CookiePersistor cookiePersistor;

    public PersistentCookieStore(CookiePersistor cookiePersistor, SetCookieCache setCookieCache) {
        k.z.c.i.e(cookiePersistor, "cookiePersistor");
        k.z.c.i.e(setCookieCache, "cookieCache");
        this.cookiePersistor = cookiePersistor;
        this.cookieCache = setCookieCache;
        // The jar shares this cache and persistor, so cookies it stores are found by
        // getCookieValue and removed by clearCookies.
        this.cookieJar = new PersistentCookieJar(setCookieCache, cookiePersistor);
    }

    @Override
    public d0.p getCookieJar() {
        return this.cookieJar;
    }

    /**
     * Both the in-memory cache and the persistor take the cookie, so a later restore sees it too.
     */
    @Override
    public synchronized void addCookie(d0.n cookie) {
        k.z.c.i.e(cookie, "cookie");
        this.cookieCache.addAll(b.l.a.c.G1(cookie));
        this.cookiePersistor.b(b.l.a.c.G1(cookie));
    }

    @Override
    public synchronized String getCookieValue(String name) {
        Object next;
        k.z.c.i.e(name, "name");
        Iterator<d0.n> iterator = this.cookieCache.iterator();
        // Returns the value of the first cached cookie whose name matches. It returns null when
        // none matches or the cache is empty.
        while (true) {
            if (!iterator.hasNext()) {
                next = null;
                break;
            }
            next = iterator.next();
            if (k.z.c.i.a(((d0.n) next).f, name)) {
                break;
            }
        }
        d0.n cookie = (d0.n) next;
        if (cookie == null) {
            return null;
        }
        return cookie.g;
    }

    /**
     * Empties the cache and the persisted cookies alike.
     */
    @Override
    public synchronized void clearCookies() {
        this.cookieCache.e.clear();
        this.cookiePersistor.clear();
    }

    @Override
    public synchronized String getCookieHeader() {
        return k.u.l.H(this.cookieCache, "; ", null, null, 0, null, CookieFormatter.INSTANCE, 30);
    }
}
