/*
 * Supplies the two cookie-based header values, reading the cookie store on every call so each
 * request gets the current cookies.
 */
package unnamed;

import app.auth.CookieStore;

import kotlin.jvm.functions.Function0;

/**
 * The header functions HeaderInterceptor applies for the two cookie-derived headers (app/di/OkHttpClientProvider):
 * kind 0 gives the Cookie header from the store, kind 1 the value of the XSRF-TOKEN cookie.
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
        // Kind 0 gives the full cookie header. Any other kind gives the XSRF-TOKEN cookie's value.
        return kind == 0 ? cookieStore.getCookieHeader() : cookieStore.getCookieValue("XSRF-TOKEN");
    }
}
