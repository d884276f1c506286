package app.auth;

/**
 * Implemented by PersistentCookieStore; cookie values are looked up by name.
 */
public interface CookieStore {

    d0.p getCookieJar();

    void addCookie(d0.n cookie);

    void clearCookies();

    String getCookieHeader();

    String getCookieValue(String name);
}
