package unnamed;

import app.auth.CookieStore;

import kotlin.jvm.functions.Function0;

/**
 * Header provider reading the cookie store at send time: kind 0 gives the Cookie header of all stored cookies,
 * kind 1 the value of the XSRF-TOKEN cookie (for the X-XSRF-TOKEN header).
 */
public final class CookieHeaderFunction implements Function0<String> {
    public final int kind;
    public final CookieStore cookieStore;

    public CookieHeaderFunction(int kind, CookieStore cookieStore) {
        this.kind = kind;
        this.cookieStore = cookieStore;
    }

    @Override
    public String invoke() {
        return kind == 0 ? cookieStore.getCookieHeader() : cookieStore.getCookieValue("XSRF-TOKEN");
    }
}
