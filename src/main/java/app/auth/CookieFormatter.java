/*
 * Shared single-argument function that casts its argument to okhttp3.Cookie and returns
 * "name=value", so a cookie sid with value abc gives "sid=abc".
 */
package app.auth;

public final class CookieFormatter extends kotlin.jvm.internal.Lambda implements k.z.b.l {
    public static final CookieFormatter INSTANCE = new CookieFormatter();

    public CookieFormatter() {
        super(1);
    }

    public Object invoke(Object obj) {
        okhttp3.Cookie cookie = (okhttp3.Cookie) obj;
        return cookie.name() + "=" + cookie.value();
    }
}
