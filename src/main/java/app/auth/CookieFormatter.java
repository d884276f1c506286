package app.auth;

public final class CookieFormatter extends k.z.c.j_2 implements k.z.b.l {
    public static final CookieFormatter INSTANCE = new CookieFormatter();

    public CookieFormatter() {
        super(1);
    }

    /**
     * Formats one cookie as name=value, for example "sid=abc".
     */
    public Object invoke(Object obj) {
        d0.n cookie = (d0.n) obj;
        return cookie.f + "=" + cookie.g;
    }
}
